/*
 * Animates a ProgressBar by blending start and end progress linearly with each frame's
 * interpolated time and setting the truncated result; the limit row uses it to fill its bar from
 * 0.
 */
package profile.picture;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

class ProgressBarAnimation extends Animation {
    private ProgressBar progressBar;
    private double startProgress;
    private double endProgress;

    ProgressBarAnimation(ProgressBar progressBar, double startProgress, double endProgress) {
        this.progressBar = progressBar;
        this.startProgress = startProgress;
        this.endProgress = endProgress;
    }
    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        super.applyTransformation(interpolatedTime, transformation);
        // Example: start 0, end 42 and time 0.5 give 21.
        double newProgress = startProgress + ((endProgress - startProgress) * interpolatedTime);
        progressBar.setProgress((int)newProgress);
    }

}
