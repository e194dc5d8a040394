/*
 * Records a work and a rest activity level together with an id and a creation date. Only the
 * no-argument constructor stamps the current time; the other two take createdOn as passed or leave
 * it null.
 */
package it.pelnotia.or6.wlnserver.jsdk.wellness;

import java.sql.Timestamp;
import java.util.Date;

/**
 * Final, so the class cannot be subclassed.
 */
public final class PhysicalActivityProfile {

    private Long id;
    private PhysicalActivityLevel workPAL;
    private PhysicalActivityLevel restPAL;
    private Date createdOn;

    public PhysicalActivityProfile() {
        this.createdOn = new Date();
    }

    /**
     * Sets only the id; both levels and createdOn stay null.
     */
    public PhysicalActivityProfile(Long id) {
        this.id = id;
    }

    /**
     * A Timestamp is a Date subclass, so it is stored directly as createdOn, and getCreatedOn
     * returns that same Timestamp object.
     */
    public PhysicalActivityProfile(Long id, PhysicalActivityLevel workPAL, PhysicalActivityLevel restPAL, Timestamp auditCreatedOn) {
        this.id = id;
        this.workPAL = workPAL;
        this.restPAL = restPAL;
        this.createdOn = auditCreatedOn;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public PhysicalActivityLevel getWorkPAL() {
        return workPAL;
    }

    public void setWorkPAL(PhysicalActivityLevel workPAL) {
        this.workPAL = workPAL;
    }

    public PhysicalActivityLevel getRestPAL() {
        return restPAL;
    }

    public void setRestPAL(PhysicalActivityLevel restPAL) {
        this.restPAL = restPAL;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Date auditCreatedOn) {
        this.createdOn = auditCreatedOn;
    }

    @Override
    public String toString() {
        return "PhysicalActivityProfile [id=" + id + ", workPAL=" + workPAL + ", restPAL=" + restPAL + ", createdOn=" + createdOn + "]";
    }

}
