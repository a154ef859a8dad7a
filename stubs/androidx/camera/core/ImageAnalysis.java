// Stand-in for CameraX (androidx.camera:camera-core, not served): hands frames to an analyzer on an executor.
package androidx.camera.core;

import android.util.Size;

import java.util.concurrent.Executor;

public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    public static final int STRATEGY_BLOCK_PRODUCER = 1;

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    private final Size targetResolution;
    private final int backpressureStrategy;
    private Executor executor;
    private Analyzer analyzer;

    private ImageAnalysis(Builder builder) {
        targetResolution = builder.targetResolution;
        backpressureStrategy = builder.backpressureStrategy;
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    /** The bound camera's frame, handed to the analyzer on its executor. */
    public void analyze(ImageProxy frame) {
        if (analyzer == null) {
            frame.close();
            return;
        }
        // Every frame is handed on, whatever backpressure strategy was built; CameraX with
        // STRATEGY_KEEP_ONLY_LATEST drops frames while the analyzer is busy, which this stub does
        // not.
        executor.execute(() -> analyzer.analyze(frame));
    }

    public static final class Builder {
        private Size targetResolution;
        private int backpressureStrategy = STRATEGY_KEEP_ONLY_LATEST;

        public Builder setTargetResolution(Size resolution) {
            targetResolution = resolution;
            return this;
        }

        public Builder setBackpressureStrategy(int strategy) {
            backpressureStrategy = strategy;
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(this);
        }
    }
}
