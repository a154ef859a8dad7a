/*
 * Starts, stops, pauses and resumes scanning, switches the torch, and reports each scan to a
 * ScanListener.
 */
package app.tracking;

public interface ScannerControls {
  void setScanListener(ScannerControls.ScanListener listener);

  void pauseScan();

  void resumeScan();

  void startScan();

  void stopScan();

  boolean isTorchOn();

  void turnTorchOn();

  void turnTorchOff();

  public interface ScanListener {
    void onScanned();
  }
}
