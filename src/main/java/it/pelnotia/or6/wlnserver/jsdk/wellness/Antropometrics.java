/*
 * Holds one set of body measurements as a mutable, serializable bean: a weight, five lengths
 * (height, waist, neck, hip, wrist), an optional body-fat percentage and the date the set applies
 * from. Every field starts null, and each setter stores the given reference as is, with no checks.
 */
package it.pelnotia.or6.wlnserver.jsdk.wellness;

import it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.Length;
import it.pelnotia.or6.wlnserver.jsdk.commons.dimensions.Weight;

import java.io.Serializable;
import java.util.Date;

public class Antropometrics implements Serializable {

    /**
     * Fixed serialization version; changing it makes instances serialized earlier fail to
     * deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -6387615672056293074L;
    /**
     * Fields are protected, so subclasses can read and write them directly without going through
     * the setters.
     */
    protected Weight weight;
    protected Length height;
    protected Length waist;
    protected Length neck;
    protected Length hip;
    protected Length wrist;
    /**
     * Boxed Double so an unknown percentage stays null instead of reading as 0.0; callers that
     * unbox it must check for null first.
     */
    protected Double bodyFatPercentage;
    /**
     * The Date is stored and returned by reference, so changing it outside also changes this
     * object.
     */
    protected Date validFrom;

    public Weight getWeight() {
        return weight;
    }

    public void setWeight(Weight weight) {
        this.weight = weight;
    }

    public Length getHeight() {
        return height;
    }

    public void setHeight(Length height) {
        this.height = height;
    }

    public Length getWaist() {
        return waist;
    }

    public void setWaist(Length waist) {
        this.waist = waist;
    }

    public Length getNeck() {
        return neck;
    }

    public void setNeck(Length neck) {
        this.neck = neck;
    }

    public Length getHip() {
        return hip;
    }

    public void setHip(Length hip) {
        this.hip = hip;
    }

    public Length getWrist() {
        return wrist;
    }

    public void setWrist(Length wrist) {
        this.wrist = wrist;
    }

    public Double getBodyFatPercentage() {
        return bodyFatPercentage;
    }

    public void setBodyFatPercentage(Double bodyFatPercentage) {
        this.bodyFatPercentage = bodyFatPercentage;
    }

    public Date getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(Date validFrom) {
        this.validFrom = validFrom;
    }

    @Override
    public String toString() {
        // Each field is appended through its own toString, and unset fields print as null.
        return "Antropometrics [weight=" + weight + ", height=" + height + ", waist=" + waist + ", neck=" + neck + ", hip=" + hip + ", wrist=" + wrist + ", bodyFatPercentage=" + bodyFatPercentage + ", validFrom=" + validFrom + "]";
    }

}
