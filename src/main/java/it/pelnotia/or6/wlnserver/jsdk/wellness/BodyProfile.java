/*
 * Gathers all results for one person into a single object: the person, normalized indexes, calorie
 * indexes, mass indexes, lifestyle, body evaluation and the fat percentage used. Each part is its
 * own holder set through a setter; none is created here, so every reference field is null until
 * assigned and its getter can return null.
 */
package it.pelnotia.or6.wlnserver.jsdk.wellness;

public class BodyProfile {

    private Person person;
    private NormalizedIndexes normalizedIndexes;
    private CaloriesIndexes caloriesIndexes;
    private MassIndexes massIndexes;
    private LifeStyle lifeStyle;
    private BodyEvaluation bodyEvaluation;
    /**
     * A primitive double, so an unset value reads as 0.0 and cannot be told apart from a real
     * zero; MassIndexes and NormalizedIndexes keep their own body-fat values beside this one.
     */
    private double usedFatPercentage;

    public Person getPerson() {
        return person;
    }

    public void setPerson(Person person) {
        this.person = person;
    }

    public NormalizedIndexes getNormalizedIndexes() {
        return normalizedIndexes;
    }

    public void setNormalizedIndexes(NormalizedIndexes normalizedIndexes) {
        this.normalizedIndexes = normalizedIndexes;
    }

    public CaloriesIndexes getCaloriesIndexes() {
        return caloriesIndexes;
    }

    public void setCaloriesIndexes(CaloriesIndexes caloriesIndexes) {
        this.caloriesIndexes = caloriesIndexes;
    }

    public MassIndexes getMassIndexes() {
        return massIndexes;
    }

    public void setMassIndexes(MassIndexes massIndexes) {
        this.massIndexes = massIndexes;
    }

    public LifeStyle getLifeStyle() {
        return lifeStyle;
    }

    public void setLifeStyle(LifeStyle lifeStyle) {
        this.lifeStyle = lifeStyle;
    }

    public BodyEvaluation getBodyEvaluation() {
        return bodyEvaluation;
    }

    public void setBodyEvaluation(BodyEvaluation bodyEvaluation) {
        this.bodyEvaluation = bodyEvaluation;
    }

    public double getUsedFatPercentage() {
        return usedFatPercentage;
    }

    public void setUsedFatPercentage(double usedFatPercentage) {
        this.usedFatPercentage = usedFatPercentage;
    }

    @Override
    public String toString() {
        // Prints each nested holder through its own toString, so their bracketed forms appear
        // inside this one; null parts print as null.
        return "BodyProfile [person=" + person + ", normalizedIndexes=" + normalizedIndexes + ", caloriesIndexes=" + caloriesIndexes + ", massIndexes=" + massIndexes + ", lifeStyle=" + lifeStyle + ", bodyEvaluation=" + bodyEvaluation + ", usedFatPercentage=" + usedFatPercentage + "]";
    }

}
