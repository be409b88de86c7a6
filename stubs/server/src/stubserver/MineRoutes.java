// Part of the stand-in for the app's own server (see StandInServer).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The account paths of UserService: login codes (SMS or e-mail; this server keeps the code it
 * "sent" and shows it at /stub/code?to=..., which stands in for the phone or mailbox), logins,
 * WeChat logins with phone binding, the profile, hobbies, feedback and help, from data/mine.json.
 * An account is created at its first login; server.users maps each login's token to it.
 */
class MineRoutes implements Routes {

    static class Catalogue {
        /** The fields a new account starts with. */
        JsonObject newAccount;
        List<Hobby> hobbies;
        List<Help> help;
    }

    static class Hobby {
        int rid;
        String name;
    }

    static class Help {
        String title;
        /** A path of this server or a URL. */
        String url;
    }

    private Catalogue catalogue;
    private StandInServer server;
    private final List<JsonObject> accounts = new ArrayList<>();
    /** Mobile number or e-mail address to the code last sent to it. */
    private final Map<String, String> codes = new HashMap<>();
    private final List<String> feedback = new ArrayList<>();
    private final Random random = new Random();

    @Override
    public void register(StandInServer server) {
        this.server = server;
        catalogue = server.load("mine.json", Catalogue.class);
        server.api("/api/appUser/sendCode", request -> {
            String to = request.param("mobile") != null ? request.param("mobile") : request.param("email");
            if (to == null || to.isEmpty()) {
                throw new ApiError(400, "缺少手机号或邮箱");
            }
            codes.put(to, String.format("%06d", random.nextInt(1000000)));
            return null;
        });
        server.api("/stub/code", request -> {
            String code = codes.get(request.param("to"));
            if (code == null) {
                throw new ApiError(404, "没有发出验证码");
            }
            return code;
        });
        server.api("/api/appUser/login", request -> {
            String field = request.param("mobile") != null ? "mobile" : "email";
            String to = request.param(field);
            if (!checkCode(to, request.param("code"))) {
                throw new ApiError(302, "验证码错误");
            }
            return signIn(account(field, to));
        });
        server.api("/api/appUser/wxLogin", request -> {
            String code = request.param("code");
            // The WeChat login code itself becomes the open id here ("wx_" plus the code) instead
            // of being exchanged with WeChat for the user's open id, so an account is only found
            // again when the same code is sent again.
            JsonObject account = find("wxOpenId", "wx_" + code);
            if (account == null || !account.has("mobile")) {
                JsonObject wx = new JsonObject();
                wx.addProperty("wxOpenId", "wx_" + code);
                // The access token is likewise built from the code, not issued by WeChat.
                wx.addProperty("wxAccessToken", "wxat_" + code);
                throw new ApiError(700, "请绑定手机号", wx);
            }
            return signIn(account);
        });
        server.api("/api/appUser/bindPhone", request -> {
            String mobile = request.param("mobile");
            if (!checkCode(mobile, request.param("code"))) {
                throw new ApiError(305, "验证码错误");
            }
            JsonObject account = account("mobile", mobile);
            account.addProperty("wxOpenId", request.param("wxOpenId"));
            return signIn(account);
        });
        server.api("/api/appUser/getUserInfo", request -> {
            JsonObject account = user(request);
            Map<String, Object> info = new LinkedHashMap<>();
            for (String name : new String[]{"nickname", "mobile", "sign", "wxHeadImgUrl", "vip", "amount"}) {
                JsonElement value = account.get(name);
                info.put(name, value == null || value.isJsonNull() ? null : value);
            }
            String head = account.has("headImg") ? account.get("headImg").getAsString() : "";
            info.put("headImgUrl", head.isEmpty() ? "" : request.absolute(UPLOADS + head));
            return info;
        });
        server.api("/api/appUser/updateUserInfo", request -> {
            JsonObject account = user(request);
            for (String name : new String[]{"nickname", "headImg", "sign"}) {
                if (request.param(name) != null) {
                    account.addProperty(name, request.param(name));
                }
            }
            return null;
        });
        server.api("/api/appUser/getUploadToken", request -> {
            Map<String, Object> token = new LinkedHashMap<>();
            // Shaped as Qiniu's SDK reads an upload token, for the upload host LocalRoutes keeps.
            token.put("token", LocalRoutes.uploadToken(request.token()));
            token.put("expired", 3600);
            return token;
        });
        server.api("/api/appUser/getHobbies", request -> {
            List<String> mine = List.of(string(user(request), "hobbies").split(","));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Hobby hobby : catalogue.hobbies) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("rid", hobby.rid);
                row.put("name", hobby.name);
                row.put("isMy", mine.contains(String.valueOf(hobby.rid)) ? 1 : 0);
                rows.add(row);
            }
            return rows;
        });
        server.api("/api/appUser/saveHobbies", request -> {
            user(request).addProperty("hobbies", request.param("hobbies"));
            return null;
        });
        server.api("/api/appUser/feedback", request -> {
            user(request);
            feedback.add(request.param("content"));
            return null;
        });
        server.api("/api/appUser/getHelpList", request -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Help help : request.page(catalogue.help)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("title", help.title);
                row.put("url", request.absolute(help.url));
                rows.add(row);
            }
            return rows;
        });
    }

    /**
     * Where the uploaded files (upload keys) are served (the Qiniu stand-in).
     */
    static final String UPLOADS = "/qiniu/";

    /**
     * A sent code is good for one login.
     */
    private boolean checkCode(String to, String code) {
        if (to == null || code == null || !code.equals(codes.get(to))) {
            return false;
        }
        codes.remove(to);
        return true;
    }

    private JsonObject find(String field, String value) {
        for (JsonObject account : accounts) {
            if (account.has(field) && account.get(field).getAsString().equals(value)) {
                return account;
            }
        }
        return null;
    }

    /**
     * The account of that mobile number or address, created on first use.
     */
    private JsonObject account(String field, String value) {
        JsonObject account = find(field, value);
        if (account == null) {
            account = catalogue.newAccount.deepCopy();
            account.addProperty("rid", String.valueOf(accounts.size() + 1));
            account.addProperty(field, value);
            accounts.add(account);
        }
        return account;
    }

    private Map<String, Object> signIn(JsonObject account) {
        String token = UUID.randomUUID().toString();
        server.users.put(token, account);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("token", token);
        bean.put("rid", account.get("rid").getAsString());
        return bean;
    }

    private JsonObject user(Request request) throws ApiError {
        JsonObject account = server.users.get(request.token());
        if (account == null) {
            throw new ApiError(401, "请先登录");
        }
        return account;
    }

    private static String string(JsonObject account, String name) {
        return account.has(name) ? account.get(name).getAsString() : "";
    }
}
