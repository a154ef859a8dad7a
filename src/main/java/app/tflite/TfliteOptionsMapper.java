/*
 * Converts an InterpreterConfig into a new TensorFlow Lite options object, copying only the
 * settings that are non-null.
 */
package app.tflite;

import tracking.InterpreterConfig;

public abstract class TfliteOptionsMapper {
  public static final org.tensorflow.lite.c_2.a_2 toOptions(final InterpreterConfig config) {
      return convert(config);
  }

  private static final org.tensorflow.lite.c_2.a_2 convert(InterpreterConfig config) {
      org.tensorflow.lite.c_2.a_2 options = new org.tensorflow.lite.c_2.a_2();
      Boolean accelerationEnabled = config.getAccelerationEnabled();
      // A null flag leaves the default of the options object untouched.
      if (accelerationEnabled != null) {
         options.b(accelerationEnabled);
      }

      Number threadCount = config.getThreadCount();
      if (threadCount != null) {
         // Any Number is narrowed through intValue, so a Long or Double thread count becomes an
         // int, with a Double's fraction dropped.
         options.a(threadCount.intValue());
      }

      return options;
   }
}
