/*
 * The base of every measure: common metadata plus a type that each subclass supplies. The
 * constructor stores internalGetMeasureType() in measureType, while getMeasureType() calls that
 * method again rather than reading the field. id and invalidationDate have getters only.
 */
package it.pelnotia.or6.wlnserver.jsdk.measurement;

import java.util.Date;

/**
 * Fields shared by every measure. measureType is written to JSON so that WSMeasureHandler can pick
 * the concrete class back when reading.
 */
public abstract class AbstractMeasure {

	private MeasureType measureType;
	private Long id;
	private Date measureDate;
	private SourceType sourceType;
	private String source;
	/**
	 * latitude and longitude are boxed Double, so null means no position.
	 */
	private Double latitude;
	private Double longitude;
	private Date invalidationDate;

	/**
	 * This calls an abstract method before the subclass's fields are initialised.
	 * internalGetMeasureType must therefore return a constant and never read subclass instance
	 * fields.
	 */
	protected AbstractMeasure() {
		this.measureType = internalGetMeasureType();
	}

	protected abstract MeasureType internalGetMeasureType();

	public MeasureType getMeasureType() {
		return internalGetMeasureType();
	}

	public Long getId() {
		return id;
	}

	public Date getMeasureDate() {
		return measureDate;
	}

	public void setMeasureDate(Date measureDate) {
		this.measureDate = measureDate;
	}

	public SourceType getSourceType() {
		return sourceType;
	}

	public void setSourceType(SourceType sourceType) {
		this.sourceType = sourceType;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Date getInvalidationDate() {
		return invalidationDate;
	}

	@Override
	public String toString() {
		// Prints the stored measureType field, not a fresh internalGetMeasureType() result.
		return "AbstractMeasure [measureType=" + measureType + ", id=" + id + ", measureDate=" + measureDate
				+ ", sourceType=" + sourceType + ", source=" + source + ", latitude=" + latitude
				+ ", longitude=" + longitude + ", invalidationDate=" + invalidationDate + "]";
	}
}
