/*
 * Carries one risk percentage as a measure of type DM2RISK. toString joins the inherited text and
 * this class's text with no separator.
 */
package it.pelnotia.or6.wlnserver.jsdk.measurement;

/**
 * DM2Risk Class
 */
public final class DM2Risk extends AbstractMeasure{

	private Double riskPercentage;

	public DM2Risk() {
		super();
	}

	@Override
	protected MeasureType internalGetMeasureType(){
		return MeasureType.DM2RISK;
	}
	
	public Double getRiskPercentage() {
		return riskPercentage;
	}

	public void setRiskPercentage(Double riskPercentage) {
		this.riskPercentage = riskPercentage;
	}

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(super.toString()).append(
                "DM2Risk [risk_percentage=" + riskPercentage + "]");
        return builder.toString();
    }        
}
