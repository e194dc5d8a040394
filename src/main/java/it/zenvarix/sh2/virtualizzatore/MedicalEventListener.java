package it.zenvarix.sh2.virtualizzatore;

import java.util.LinkedList;

/**
 * Interface of the events listener on a device
 *
 */
public interface MedicalEventListener {
    /**
     * Change sensor list status notification
     *
     * @param medicalSensors
     *            list of sensors
     * @param type
     *            Identifying the type of device
     * @param device
     */
    public void onListSensorsChanged(LinkedList<MedicalSensor> medicalSensors, DeviceType type, MedicalDevice device);

    /**
     * Change data status of sensor notification
     *
     * @param type
     *            Identifying the type of device
     * @param myevent
     *            Event receive from the sensors whose data has changed
     */
    public void onDataChanged(DeviceType type, MedicalSensorEvent myevent);
}
