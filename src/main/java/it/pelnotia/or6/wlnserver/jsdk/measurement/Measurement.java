/*
 * Bundles a list of measures with a description and a date into one record.
 */
package it.pelnotia.or6.wlnserver.jsdk.measurement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Measurement class
 */
public final class Measurement {

	/**
	 * No setter here, so it stays null unless some other code assigns it.
	 */
	private Long uniqueId;
	private Date measurementDate;
	private List<AbstractMeasure> measures;
	private String description;
	
	public Measurement() {
		// The date defaults to the moment of construction until setMeasurementDate replaces it.
		this.measurementDate = new Date();
		this.measures = new ArrayList<>();
	}
	
	public Measurement(String description, List<AbstractMeasure> abstractMeasure){
		this.measurementDate = new Date();
		this.description = description;
		// The caller's list is stored as given, so addMeasure appends to that same list. If the
		// list passed in is null, addMeasure throws a NullPointerException.
		this.measures = abstractMeasure;
	}

	public Long getUniqueId() {
		return uniqueId;
	}
	
	public Date getMeasurementDate() {
		return measurementDate;
	}

	public void setMeasurementDate(Date measurementDate) {
		this.measurementDate = measurementDate;
	}


	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<AbstractMeasure> getMeasures() {
		return measures;
	}

	public void setMeasures(List<AbstractMeasure> measures) {
		this.measures = measures;
	}
	
	public void addMeasure(AbstractMeasure measure){
		this.measures.add(measure);
	}
}
