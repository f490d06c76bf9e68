package g.d.a.m;

/**
 * Receives the answer of a request task (HttpRequestTask).
 */
public interface AsyncTaskListener {

    void onTaskComplete(String response, String taskname);

    void onTaskCancelled(String response);
}
