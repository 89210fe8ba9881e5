// Stand-in for EpMedia (package VideoHandle) OnEditorListener, which no registry serves.
package VideoHandle;

/**
 * Told how an EpEditor job goes: progress from 0 to 1, then success or failure. Called on the
 * thread that runs the job.
 */
public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
