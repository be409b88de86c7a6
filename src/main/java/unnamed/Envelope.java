/*
 * Pairs an envelope string with a body text, parses the body into a JSONObject when asked, and
 * prints both fields on separate lines.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public final class Envelope {
    public String envelop;
    public String body;
    public Envelope(String envelop, String body){
        this.envelop = envelop;
        this.body = body;
    }
    public final JSONObject parseBody() {
        // A null or empty body gives null. Malformed JSON also gives null, because the parse
        // exception is swallowed below.
        if (TextUtils.isEmpty(this.body)) {
            return null;
        }
        JSONObject envelopObj = null;
        try {
            envelopObj = new JSONObject(this.body);
        } catch (Exception e) {
        }
        return envelopObj;
    }

    @Override
    public final String toString(){

        String result = "";
        result += "\n";
        result += "envelop:" + envelop;
        result += "\n";
        result += "body:" + body;

        return result;

    }
}
