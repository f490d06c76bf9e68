package g.d.a.m;

/**
 * Receives the answer of a request task (h_2).
 */
public interface c {

    void onTaskComplete(String response, String taskname);

    void onTaskCancelled(String response);
}
