package ru.obvonex.barcodeservice;

// Remote interface of the scanner settings service, as its callers use it.
interface IScannerSettingsApi {
    void enableAll();
    void disableAll();
    void resetToDefault();
    void testScan();
    int setProfile(String name);
    int setPackage(String name, String profile);
    boolean propertySupported(String name);
    int[] getIntPropertyRange(String name);
    int getIntProperty(String name);
    int setIntProperty(String name, int value);
    String getStringProperty(String name);
    int setStringProperty(String name, String value);
    int getBoolProperty(String name);
    int setBoolProperty(String name, boolean value);
    String getProperty(int number);
    int setProperty(int number, String value);
    String getSystemInfo();
    String getScannerModel();
}
