/*
 * Describes a component that exposes a Camera and can pause and resume it, and holds a factory for
 * the CameraSettings it uses.
 */
package com.belritra.datacapture.barcode.internal.module.find.capture;

import com.belritra.datacapture.core.source.Camera;
import com.belritra.datacapture.core.source.CameraSettings;
import com.belritra.datacapture.core.source.FocusGestureStrategy;
import com.belritra.datacapture.core.source.VideoResolution;

public interface BarcodeFindCameraManager {
  Camera getCamera();

  void pauseCamera();

  void resumeCamera();

  final class CameraSettingsFactory {
    private CameraSettingsFactory() {}

    /**
     * Builds a new CameraSettings on each call: UHD 4K preferred resolution, manual focus gestures
     * until capture, and a zoom gesture factor of 1.0. It also sets three extra string-keyed
     * properties through setProperty.
     */
    public static CameraSettings create() {
      CameraSettings cameraSettings = new CameraSettings();
      cameraSettings.setPreferredResolution(VideoResolution.UHD4K);
      cameraSettings.setFocusGestureStrategy(FocusGestureStrategy.MANUAL_UNTIL_CAPTURE);
      cameraSettings.setZoomGestureZoomFactor(1.0f);
      cameraSettings.setProperty("focusStrategy", "continuousUntilNoScan");
      cameraSettings.setProperty("scanPhaseNoSreTimeout", 3f);
      cameraSettings.setProperty("exposureTargetBias", -1f);
      return cameraSettings;
    }
  }
}
