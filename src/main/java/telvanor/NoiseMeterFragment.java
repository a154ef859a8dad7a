/*
 * Measures ambient sound through the microphone for seven seconds and, when the peak is loud
 * enough, opens a product list for that level. The start button checks the audio permission, then
 * startRecording starts a thread that every 500 ms posts pollRunnable to the handler, where
 * updateLevel turns the recorder's peak amplitude into a level and tracks the maximum. A
 * MeasureTask sleeping seven seconds ends the run through finishMeasurement(true), while onPause
 * ends it early with no result. Nulling sampleThread stops the polling loop, and the recording
 * flag gates every poll.
 */
package telvanor;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.common2.BaseViewFragment;
import app.support.LocalizedStrings;
import app.ui.binding6.TelvaNorBinding;

import com.welsaza.android.wuerth.wuerthapp.R;
import com.welsaza.android.wuerth.wuerthapp.views.mainnavigation.MainActivity;
import com.torlera.core.services.ShoppingCartService;

import java.io.File;
import java.io.IOException;

public class NoiseMeterFragment extends BaseViewFragment {

    private MediaRecorder recorder;
    private MeasureTask measureTask;
    /**
     * Non-null only while the polling thread should keep running; finishMeasurement sets it to
     * null, which ends that thread's loop.
     */
    private Thread sampleThread;
    final Handler handler = new Handler();
    private final int baseLevel = 1;
    private boolean recording = false;
    private int lastLevel = 0;
    private int maxLevel = 0;
    private TelvaNorBinding binding;
    private AnimationDrawable animation;

    ShoppingCartService tracker;

    /**
     * Drops polls that arrive after finishMeasurement cleared recording, since the thread may post
     * one just before it stops.
     */
    private void pollLevel() {
        if (recording)
            updateLevel();
    }

    public NoiseMeterFragment() {
    }

    final Runnable pollRunnable = this::pollLevel;

    /**
     * Held as a field so onPause can remove the same instance that showFinished and onResume post.
     */
    private Runnable openResultRunnable = this::openResult;

    /**
     * Stays set while a delayed openResult is outstanding, so onResume can post it again after
     * onPause removed it.
     */
    private boolean resultPending = false;

    private void openResult() {
        resultPending = false;
        MainActivity activity = (MainActivity) requireActivity();
        activity.addFragment(new ProductListFragmentBuilder().withDbValue(maxLevel).build());
    }

    private void onProductsClick(View view) {
        openProductList();
    }

    private void onStartClick(View view) {
        checkPermissionAndStart();
    }

    private void bindViews() {
        // The screen stays on during a measurement.
        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_DISPLAY);

        binding.unitText.setText(LocalizedStrings.translateOrKey("application_telvanor_not_needed"));
        binding.secondButton.setText(LocalizedStrings.translateOrKey("applications_telvanor_start_measure"));
        binding.firstButton.setText(LocalizedStrings.translateOrKey("applications_telvanor_products"));
        binding.firstButton.setOnClickListener(this::onProductsClick);
        binding.secondButton.setOnClickListener(this::onStartClick);
    }

    /**
     * Serves only as a timer: the background sleep sets the measurement length and onPostExecute
     * ends the run on the main thread. A cancel from stopMeasuring keeps onPostExecute from
     * running.
     */
    private class MeasureTask extends AsyncTask<Integer, Boolean, Long> {
        @Override
        protected Long doInBackground(Integer... params) {
            waitForSample(params);
            return null;
        }

        protected Long waitForSample(Integer... params) {
            try {
                Thread.sleep(7000);
            } catch (InterruptedException e) {
            }
            return null;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(Long result) {
            onMeasureDone(result);
        }

        protected void onMeasureDone(Long result) {
            finishMeasurement(true);
            binding.secondButton.setEnabled(true);
        }
    }

    private void startAnimation() {
        animation = (AnimationDrawable) binding.imageView.getBackground();

        animation.start();
    }

    private void openProductList() {
        MainActivity activity = (MainActivity) requireActivity();
        // A value of -1 makes the product list show every product rather than one level group.
        activity.addFragment(new ProductListFragmentBuilder().withDbValue(-1).build());
    }

    private void checkPermissionAndStart() {
        if (recording)
            return;
        int permission = ContextCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.RECORD_AUDIO);
        // Request code 1 is the value onRequestPermissionsResult matches; recording starts there
        // once permission is granted.
        if (permission == PackageManager.PERMISSION_DENIED)
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
        else
            startRecording();
    }

    private void showLevel(int level) {
        String ml = String.valueOf(level);
        // Adds a single leading zero: 58 becomes "058", 5 becomes only "05", and 120 stays "120".
        if (ml.length() < 3)
            ml = "0" + ml;
        binding.valueText.setText(ml);
    }

    private void showFinished() {
        binding.unitText.setVisibility(View.VISIBLE);
        binding.imageView.setVisibility(View.GONE);
        // Below 80 the ok icon is set; at 80 or more, the product list for maxLevel opens after
        // one second.
        if (maxLevel < 80) {
            binding.imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_ok));
        } else {
            resultPending = true;
            handler.postDelayed(openResultRunnable, 1000);
        }
    }

    private void setStatus(String text) {
        binding.summaryText.setText(text);
    }

    private void showRunning() {
        binding.unitText.setVisibility(View.GONE);
        binding.imageView.setVisibility(View.VISIBLE);
        binding.imageView.setBackgroundResource(R.drawable.animation);
        binding.imageView.setImageDrawable(null);
        binding.imageView.post(this::startAnimation);
    }

    private void startRecording() {
        // This guard keeps a second start from creating another polling thread or recorder.
        if (sampleThread == null) {
            sampleThread = new Thread() {
                @Override
                public void run() {
                    while (sampleThread != null) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                        }
                        if (sampleThread != null) handler.post(pollRunnable);
                    }
                }
            };
            sampleThread.start();
            startRecorder();
        }
        binding.secondButton.setEnabled(false);
    }

    private void setProgress(int progress) {
        if (recording)
            binding.meterView.setLevel(progress);
        else
            binding.meterView.setLevelWithFlag(progress, true);
    }

    public void stopMeasuring() {
        // After the cancel, onPostExecute is not delivered, and the run is closed here with
        // complete false, so no result screen follows.
        if (measureTask != null)
            measureTask.cancel(true);
        finishMeasurement(false);
        binding.secondButton.setEnabled(true);
    }

    public double getAmplitude() {
        // MediaRecorder.getMaxAmplitude reports the peak since the previous call, so each 500 ms
        // poll sees that interval's peak; with no recorder the value is 0.
        return recorder != null ? (recorder.getMaxAmplitude()) : 0;
    }

    public double toDecibels(double pressure) {
        // Example: an amplitude of 1000 against the 0.0000204 reference gives 20 * log10(4.9e7),
        // about 153.8.
        return 20 * Math.log10((getAmplitude()) / pressure);
    }

    public void startRecorder() {
        if (recorder == null) {

            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            try {
                File tmp = File.createTempFile("sound", "3gp", requireContext().getCacheDir());

                recorder.setOutputFile(tmp.getAbsolutePath());

                // If file creation or prepare fails, the recorder is released and nulled, so start
                // is skipped and the run continues with amplitude 0 until the timer ends it.
                recorder.prepare();
            } catch (IOException e) {
                String stack = Log.getStackTraceString(e);
                StringBuilder s = new StringBuilder().append("IOException: ").append(stack);
                releaseRecorder();
            } catch (SecurityException e) {
                String stack = Log.getStackTraceString(e);
                StringBuilder s = new StringBuilder().append("SecurityException: ").append(stack);
                releaseRecorder();
            }
            try {
                if (recorder != null) recorder.start();
            } catch (SecurityException | IllegalStateException e) {
                String stack = Log.getStackTraceString(e);
                StringBuilder s = new StringBuilder().append("SecurityException: ").append(stack);
                releaseRecorder();
            }
            measureTask = new MeasureTask();
            measureTask.execute(1);

            showRunning();
            maxLevel = lastLevel = 0;
            showLevel(lastLevel);
            setStatus(LocalizedStrings.translateOrKey("applications_telvanor_running_measurement"));
            recording = true;
        }
    }

    private void releaseRecorder() {
        recorder.release();
        recorder = null;
    }

    public void finishMeasurement(boolean complete) {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stop fails when no audio has been captured yet; the recorder is still released.
            }
            recorder.release();
            recorder = null;
        }
        recording = false;
        sampleThread = null;
        setProgress(maxLevel);
        showLevel(maxLevel);
        setStatus("");
        if (complete) showFinished();
    }

    public void updateLevel() {
        // Continuing the toDecibels example, 153.8 truncates to 153, and subtracting 95 gives a
        // level of 58.
        int hPa = (int) toDecibels(0.0000204);
        int h = hPa - 95;

        // With amplitude 0 the log is negative infinity, and the cast gives Integer.MIN_VALUE.
        // Subtracting 95 wraps to a large positive int, so this check drops that sample.
        if (h > 5000)
            return;
        // The meter moves only on a change of more than 1: from 58, a reading of 59 is ignored,
        // while 60 redraws.
        if (h - lastLevel > 1 || lastLevel - h > 1) {
            setProgress(h);
            lastLevel = h;
        }
        if (maxLevel < h) {
            maxLevel = h;
            showLevel(maxLevel);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null)
            binding = TelvaNorBinding.inflate(inflater, container, false);

        return createView(binding, this::bindViews);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen ends any run without a result and cancels a pending navigation;
        // resultPending stays set for onResume.
        stopMeasuring();
        handler.removeCallbacks(openResultRunnable);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startRecording();

                } else {
                    Toast.makeText(getActivity(), LocalizedStrings.translateOrKey("applications_telvanor_audio_no_permission_message"), Toast.LENGTH_LONG).show();

                }
                return;
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resultPending)
            handler.postDelayed(openResultRunnable, 1000);
    }

    @Override
    public void onStart() {
        super.onStart();
        // tracker is set by NoiseMeterInjector.injectTracker and must be assigned before the
        // fragment starts, or this call fails on null.
        tracker.addArticles("Application", "TelvaNor");
    }
}
