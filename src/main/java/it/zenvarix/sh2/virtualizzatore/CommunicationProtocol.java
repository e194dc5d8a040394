package it.zenvarix.sh2.virtualizzatore;

import java.util.HashMap;

/**
 * Interface for the class implementing the communication protocol
 * for connecting the smartphone to the various devices.
 *
 */
public interface CommunicationProtocol {
	/**
	 * Function which performs the scan to search for the near devices
	 *
	 * @param timeSearch The duration of the search.
	 * @return list of detected devices divided by the type of protocol used
	 */
	public HashMap<DeviceType,HashMap<String,MedicalDevice>> startScan(long timeSearch);
}
