package eu.zendelio.ipushlib;

public interface IpushTaskListener<JSONObject> {
    void onPostTask(JSONObject result);
}
