// Stand-in backend endpoints of the product store and the personal shop: catalogue, detail, cart, wallet checkout, own products.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubs.server.Backend.empty;
import static stubs.server.Backend.eq;
import static stubs.server.Backend.num;
import static stubs.server.Backend.obj;
import static stubs.server.Backend.str;

final class ShopApi {
    static void routes(Backend b) {
        b.on("ask/product/list", r -> {
            JsonObject u = r.userOrNull();
            if (u != null && !empty(r.s("keyword"))) AskApi.history(b, "product", str(u, "userId"), r.s("keyword"));
            return list(b, r, filter(b, r, p -> num(p, "productState") == 1));
        });
        b.on("ask/product/detail", r -> detail(b, product(b, r.s("productCode"))));
        b.on("ask/product/search/history", r -> AskApi.historyPage(b, r, "product"));
        b.on("ask/product/search/del", r -> AskApi.deleteHistory(b, r, "product"));
        b.on("ask/product/cart/add", r -> {
            JsonObject u = r.member(), p = product(b, r.s("productCode"));
            int count = Math.max(1, r.i("productCount", 1));
            JsonObject c = b.find("productCarts", "key", str(u, "userId") + "/" + str(p, "productCode"));
            if (c == null) c = b.insert("productCarts", "cartId", obj("key", str(u, "userId") + "/" + str(p, "productCode"),
                    "userId", str(u, "userId"), "productCode", str(p, "productCode"), "productCount", 0));
            c.addProperty("productCount", num(c, "productCount") + count);
            return obj("cartId", num(c, "cartId"));
        });
        b.on("ask/product/cart/list", r -> {
            String uid = r.uid();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : b.where("productCarts", c -> eq(c, "userId", uid))) {
                JsonObject p = b.find("products", "productCode", str(c, "productCode"));
                if (p == null) continue;
                JsonObject s = simple(b, p);
                s.addProperty("cartId", num(c, "cartId"));
                s.addProperty("productCount", num(c, "productCount"));
                rows.add(s);
            }
            return b.page(rows, r);
        });
        b.on("ask/product/buy", r -> {
            JsonObject u = r.member();
            if (empty(r.s("email")) || !r.s("email").contains("@")) throw new Backend.Fail(1002, "Please enter a valid e-mail");
            JsonArray items = r.body.has("products") ? r.body.getAsJsonArray("products") : new JsonArray();
            if (items.size() == 0) throw new Backend.Fail(1002, "Please select a product");
            int total = 0;
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject(), p = product(b, str(item, "productCode"));
                int count = Math.max(1, num(item, "productCount"));
                if (num(p, "productSurplusInventory") < count) throw new Backend.Fail(1009, str(p, "productName") + " is sold out");
                total += num(p, "productPrice") * count;
            }
            MineApi.spend(b, u, total, "Products");
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject(), p = product(b, str(item, "productCode"));
                int count = Math.max(1, num(item, "productCount"));
                p.addProperty("productSurplusInventory", num(p, "productSurplusInventory") - count);
                p.addProperty("productSoldCount", num(p, "productSoldCount") + count);
                b.insert("purchases", "purchaseId", obj("userId", str(u, "userId"), "productCode", str(p, "productCode"),
                        "productCount", count, "email", r.s("email"), "remark", r.s("remark"), "buyTime", Backend.now()));
                int cartId = num(item, "cartId");
                b.remove("productCarts", c -> cartId > 0 && num(c, "cartId") == cartId && eq(c, "userId", str(u, "userId")));
            }
            return obj("orderMoney", total);
        });

        b.on("user/product/list", r -> {
            String uid = r.uid();
            return list(b, r, filter(b, r, p -> eq(p, "productOwnerCode", uid)));
        });
        b.on("user/product/detail", r -> detail(b, product(b, r.s("productCode"))));
        b.on("user/product/addOrUpd", r -> {
            JsonObject u = r.member();
            if (empty(r.s("productName"))) throw new Backend.Fail(1002, "Please enter the product name");
            int price;
            try {
                price = (int) Math.round(Double.parseDouble(r.s("productPrice")) * 100);
            } catch (RuntimeException e) {
                throw new Backend.Fail(1002, "Please enter the price");
            }
            if (price < 0) throw new Backend.Fail(1002, "Please enter the price");
            JsonObject p;
            if (!empty(r.s("productId")) && r.i("productId", 0) > 0) {
                p = b.need("products", "productId", r.s("productId"));
                if (!eq(p, "productOwnerCode", str(u, "userId"))) throw new Backend.Fail(1007, "This product is not yours");
            } else {
                p = b.insert("products", "productId", obj("productOwnerCode", str(u, "userId"), "productState", 1,
                        "productSoldCount", 0, "productSurplusInventory", 999, "productSubCategory", ""));
                p.addProperty("productCode", "P" + num(p, "productId"));
            }
            p.addProperty("productName", r.s("productName"));
            if (r.s("productDesc") != null || !p.has("productDesc")) p.addProperty("productDesc", r.s("productDesc") == null ? "" : r.s("productDesc"));
            p.addProperty("productPrice", price);
            p.addProperty("productOriginalPrice", price);
            p.addProperty("productCategory", r.i("productCategory", 1));
            for (String k : new String[]{"productDetailsImage", "productIntroduceImage", "productIntroduceVideo", "productCreateEnd"})
                if (r.s(k) != null) p.addProperty(k, r.s(k));
            p.addProperty("updateTime", Backend.now());
            return simple(b, p);
        });
        b.on("user/product/del", r -> {
            JsonObject u = r.member(), p = b.need("products", "productId", r.s("productId"));
            if (!eq(p, "productOwnerCode", str(u, "userId"))) throw new Backend.Fail(1007, "This product is not yours");
            b.remove("products", x -> x == p);
            b.remove("productCarts", c -> eq(c, "productCode", str(p, "productCode")));
            return true;
        });
    }

    private static List<JsonObject> filter(Backend b, Req r, java.util.function.Predicate<JsonObject> scope) {
        String k = r.s("keyword"), category = r.s("productCategory"), classify = r.s("productClassify");
        return b.where("products", p -> scope.test(p) && Backend.matches(p, k, "productName", "productDesc")
                && (empty(category) || eq(p, "productCategory", category))
                && (empty(classify) || eq(p, "productSubCategory", classify)));
    }

    private static JsonObject product(Backend b, String code) {
        JsonObject p = b.find("products", "productCode", code);
        if (p == null) throw new Backend.Fail(1004, "No such product");
        return p;
    }

    private static JsonObject list(Backend b, Req r, List<JsonObject> products) {
        JsonObject page = b.page(products, r);
        JsonArray rows = new JsonArray();
        for (JsonElement p : page.getAsJsonArray("rows")) rows.add(simple(b, p.getAsJsonObject()));
        page.add("rows", rows);
        return page;
    }

    /** SimpleProduct. */
    static JsonObject simple(Backend b, JsonObject p) {
        return obj("productCode", str(p, "productCode"), "productId", num(p, "productId"), "productName", str(p, "productName"),
                "productDesc", str(p, "productDesc"), "productPrice", num(p, "productPrice"),
                "productIntroduceImage", str(p, "productIntroduceImage"), "createTime", str(p, "createTime"));
    }

    /** ProductDetail: the product, products of the same category and who bought it. */
    private static JsonObject detail(Backend b, JsonObject p) {
        JsonObject o = p.getAsJsonObject().deepCopy();
        for (String k : new String[]{"productDetailsImage", "productSubCategory", "productOwnerCode", "productDesc", "updateTime"})
            if (!o.has(k)) o.addProperty(k, "");
        if (!o.has("updateTime") || str(o, "updateTime").isEmpty()) o.addProperty("updateTime", str(p, "createTime"));
        JsonArray related = new JsonArray(), bought = new JsonArray();
        for (JsonObject x : b.where("products", x -> x != p && eq(x, "productCategory", str(p, "productCategory")) && num(x, "productState") == 1))
            if (related.size() < 4) related.add(simple(b, x));
        for (JsonObject x : b.where("purchases", x -> eq(x, "productCode", str(p, "productCode")))) {
            JsonObject buyer = b.find("users", "userId", str(x, "userId"));
            bought.add(obj("userNick", buyer == null ? "" : str(buyer, "userNick"), "buyTime", str(x, "buyTime")));
        }
        o.add("relativeProducts", related);
        o.add("purchaseList", bought);
        return o;
    }
}
