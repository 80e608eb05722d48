package eu.zendelio.ipushlib;

/**
 * Callback for a finished request; IpushAsyncTask always passes a JSONObject.
 */
public interface IpushTaskListener<T> {
    void onPostTask(T result);
}
