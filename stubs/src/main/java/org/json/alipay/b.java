/*
 * Stand-in for the JSON object of the JSON library bundled in the Alipay SDK (org.json.alipay.b,
 * an obfuscated name), from an SDK no registry serves. It holds only what the copy of the SDK's
 * serializer in package unnamed calls: b(name) = has, a(name) = the value.
 */
package org.json.alipay;

import org.json.JSONObject;

public class b extends JSONObject {

    public boolean b(String name) {
        return has(name);
    }

    public Object a(String name) {
        return opt(name);
    }
}
