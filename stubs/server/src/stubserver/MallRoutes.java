// Part of the stand-in for the app's own server (see StandInServer).
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The mall, order, address and payment paths (MallApi, AddressApi, PayApi). Goods categories and
 * goods come from data/mall.json; addresses are kept per token, and orders in the server's orders.
 * A payment order adds an unpaid recharge order (plus 1), which stays unpaid: no payment is ever
 * made here. Buying a score or an album adds a paid expense order (see order).
 */
class MallRoutes implements Routes {

    static class Catalogue {
        List<Cate> categories;
        List<Goods> goods;
    }

    static class Cate {
        int rid;
        String name;
    }

    static class Goods {
        String rid;
        int cateId;
        String prodName;
        double price;
        String goodsImage;
    }

    static class Order {
        String rid;
        /** 1 member, 2 score, 3 goods, 4 lucky draw; a recharge has none of them (0). */
        int type;
        int isPay;
        String createTime;
        String amount;
        /** 1 a recharge, 2 an expense. */
        int plus;
    }

    static class Address {
        String rid;
        String name;
        String mobile;
        String province;
        String city;
        String district;
        String address;
        boolean isDefault;
    }

    private Catalogue catalogue;
    private final Map<String, List<Address>> addresses = new HashMap<>();
    private int lastRid;
    private static int lastOrderRid;

    @Override
    public void register(StandInServer server) {
        catalogue = server.load("mall.json", Catalogue.class);
        server.api("/api/appMall/getGoodsCate", request -> catalogue.categories);
        server.api("/api/appMall/getGoods", request -> {
            int cateId = request.intParam("cateId", 0);
            List<Goods> inCate = new ArrayList<>();
            for (Goods goods : catalogue.goods) {
                if (goods.cateId == cateId) {
                    inCate.add(goods);
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Goods goods : request.page(inCate)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("prodName", goods.prodName);
                row.put("price", goods.price);
                row.put("goodsImage", request.absolute(goods.goodsImage));
                row.put("taobaoUrl", request.absolute("/h5/goods?rid=" + goods.rid));
                rows.add(row);
            }
            return rows;
        });
        server.page("/h5/goods", request -> {
            for (Goods goods : catalogue.goods) {
                if (goods.rid.equals(request.param("rid"))) {
                    return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + goods.prodName
                            + "</title></head><body><h1>" + goods.prodName + "</h1><p>￥" + goods.price
                            + "</p></body></html>";
                }
            }
            throw new ApiError(404, "商品不存在");
        });
        server.api("/api/appOrder/getOrders", request -> {
            int plus = request.intParam("plus", 0);
            List<Order> shown = new ArrayList<>();
            for (Order order : server.orders.getOrDefault(request.token(), new ArrayList<>())) {
                if (plus == 0 || order.plus == plus) {
                    shown.add(order);
                }
            }
            return request.page(shown);
        });
        server.api("/api/appAddress/getAddress", request -> addressesOf(request.token()));
        server.api("/api/appAddress/addAddress", request -> {
            Address address = new Address();
            address.rid = "a" + (++lastRid);
            fill(address, request);
            addressesOf(request.token()).add(address);
            return address.rid;
        });
        server.api("/api/appAddress/updateAddress", request -> {
            Address address = find(request);
            fill(address, request);
            if (request.intParam("isDefault", 0) == 1) {
                makeDefault(request.token(), address);
            } else {
                address.isDefault = false;
            }
            return null;
        });
        server.api("/api/appAddress/setDefault", request -> {
            makeDefault(request.token(), find(request));
            return null;
        });
        server.api("/api/appAddress/deleteAddress", request -> {
            addressesOf(request.token()).remove(find(request));
            return null;
        });
        server.api("/api/appPay/createWxPayOrder", request -> {
            Order order = recharge(server, request);
            Map<String, Object> pay = new LinkedHashMap<>();
            // partnerId and sign are fixed strings and prepayId is this server's own order rid,
            // none of them issued by WeChat Pay, where the prepay id comes from its order API and
            // the sign is made with the merchant's key.
            pay.put("partnerId", "stand-in");
            pay.put("prepayId", order.rid);
            pay.put("packageValue", "Sign=WXPay");
            pay.put("nonceStr", order.rid + "-" + System.nanoTime());
            pay.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.put("sign", "stand-in");
            return pay;
        });
        server.api("/api/appPay/createAliPayOrder", request -> {
            Order order = recharge(server, request);
            // The order string carries a fixed app_id and sign, not an Alipay app id and a
            // signature made with the merchant's key.
            return "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + order.rid
                    + "&total_amount=" + order.amount + "&sign=stand-in";
        });
    }

    /**
     * An unpaid recharge order of the amount asked for, listed first.
     */
    private static Order recharge(StandInServer server, Request request) throws ApiError {
        String amount = request.param("amount");
        if (amount == null || amount.isEmpty()) {
            throw new ApiError(400, "金额不能为空");
        }
        return order(server, request.token(), 0, 1, amount);
    }

    /**
     * A new order listed first among the token's: a recharge (plus 1) unpaid, an expense (plus 2,
     * taken from the balance) paid.
     */
    static Order order(StandInServer server, String token, int type, int plus, String amount) {
        Order order = new Order();
        order.rid = "o" + (++lastOrderRid);
        order.type = type;
        order.amount = amount;
        order.plus = plus;
        order.isPay = plus == 2 ? 1 : 0;
        order.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        server.orders.computeIfAbsent(token, t -> new ArrayList<>()).add(0, order);
        return order;
    }

    private void fill(Address address, Request request) throws ApiError {
        address.name = required(request, "name");
        address.mobile = required(request, "mobile");
        address.province = required(request, "province");
        address.city = required(request, "city");
        address.district = required(request, "district");
        address.address = required(request, "address");
    }

    private static String required(Request request, String name) throws ApiError {
        String value = request.param(name);
        if (value == null || value.isEmpty()) {
            throw new ApiError(400, name + "不能为空");
        }
        return value;
    }

    /**
     * The one default address of the token: every other one stops being it.
     */
    private void makeDefault(String token, Address chosen) {
        for (Address address : addressesOf(token)) {
            address.isDefault = address == chosen;
        }
    }

    private Address find(Request request) throws ApiError {
        for (Address address : addressesOf(request.token())) {
            if (address.rid.equals(request.param("rid"))) {
                return address;
            }
        }
        throw new ApiError(404, "地址不存在");
    }

    private List<Address> addressesOf(String token) {
        return addresses.computeIfAbsent(token, t -> new ArrayList<>());
    }
}
