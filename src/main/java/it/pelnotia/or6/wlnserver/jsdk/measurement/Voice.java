/*
 * Records the outcome of a voice check, with a boolean result and the name of the audio file it
 * used. Its measure type is VOICE.
 */
package it.pelnotia.or6.wlnserver.jsdk.measurement;

/**
 * Voice Class 
 */
public final class Voice extends AbstractMeasure{
	
	private Boolean result;
	private String audioFileName;
	
	public Voice() {
		super();
		// Starts as false rather than null. It is a boxed Boolean, so setResult(null) can still
		// make isResult return null.
		this.result = false;
	}

	@Override
	protected MeasureType internalGetMeasureType(){
		return MeasureType.VOICE;
	}

	public Boolean isResult() {
		return result;
	}

	public void setResult(Boolean result) {
		this.result = result;
	}

	public String getAudioFileName() {
		return audioFileName;
	}

	public void setAudioFileName(String audioFileName) {
		this.audioFileName = audioFileName;
	}
	
    @Override
    public String toString() {
        // Prints the result and the file name, then the inherited measure getters.
        return "Voice [result=" + result + ", audioFileName=" + audioFileName + ", getId()="
                + getId() + ", getMeasureDate()=" + getMeasureDate() + ", getSource()="
                + getSource() + ", getSourceType()=" + getSourceType() + ", getMeasureType()="
                + getMeasureType() + ", getLatitude()=" + getLatitude() + ", getLongitude()="
                + getLongitude() + ", getInvalidationDate()=" + getInvalidationDate() + "]";
    }          
}
