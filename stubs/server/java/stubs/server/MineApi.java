// Stand-in backend endpoints of the Mine tab: wallet and credits, their history, membership plans, orders, invitations.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static stubs.server.Backend.empty;
import static stubs.server.Backend.eq;
import static stubs.server.Backend.num;
import static stubs.server.Backend.obj;
import static stubs.server.Backend.str;

final class MineApi {
    /** scoreType / ledger kinds: credits (score) and the wallet. */
    static final int CREDITS = 0, WALLET = 1;
    /** OrderBuyBean.classify */
    static final int MEMBER = 1, SCORE = 2, TOP_UP = 3;

    static void routes(Backend b) {
        b.on("buy/scoreBuyList", r -> {
            JsonObject u = r.user();
            int type = r.i("scoreType", CREDITS);
            JsonArray items = new JsonArray();
            for (JsonObject s : b.where("scorePackages", s -> num(s, "scoreClassify") == type)) items.add(s);
            return obj("scoreBalance", balance(u, type), "scoreList", items);
        });
        b.on("center/scoreDetail", r -> {
            JsonObject u = r.user();
            int type = r.i("scoreType", CREDITS);
            List<JsonObject> rows = b.where("ledger", l -> eq(l, "userId", str(u, "userId")) && num(l, "scoreClassify") == type);
            java.util.Collections.reverse(rows);
            JsonObject page = b.page(rows, r);
            page.addProperty("scoreBalance", balance(u, type));
            return page;
        });
        b.on("buy/memberBuyList", r -> {
            JsonArray plans = new JsonArray(), dirs = new JsonArray();
            for (JsonObject p : b.rows("memberPlans")) {
                JsonObject plan = p.deepCopy();
                plan.addProperty("dataType", "MEMBER");
                plans.add(plan);
            }
            String dir = r.s("directoryId");
            if (!empty(dir)) for (JsonObject d : b.where("directories", d -> (eq(d, "directoryId", dir) || eq(d, "parentId", dir)) && num(d, "sellPrice") > 0))
                dirs.add(obj("directoryId", num(d, "directoryId"), "directoryName", empty(str(d, "title")) ? str(d, "directoryName") : str(d, "title"),
                        "parentId", num(d, "parentId"), "sellPrice", num(d, "sellPrice"), "originalPrice", num(d, "sellPrice"), "currencyUnit", "USD", "dataType", "DIRECTORY"));
            return obj("memberList", plans, "directoryList", dirs);
        });
        b.on("buy/createOrder", r -> {
            JsonObject u = r.member();
            int classify = r.i("classify", MEMBER);
            String ids = r.s("tradeIds");
            if (empty(ids)) throw new Backend.Fail(1002, "Please choose what to buy");
            int money = 0, value = 0;
            String sku = null;
            if (classify == MEMBER) {
                JsonObject plan = b.find("memberPlans", "upgradeId", ids);
                if (plan != null) {
                    money = num(plan, "sellPrice");
                    sku = str(plan, "productId");
                } else for (String id : ids.split(",")) money += num(b.need("directories", "directoryId", id.trim()), "sellPrice");
            } else {
                JsonObject pack = b.need("scorePackages", "scoreId", ids);
                money = (int) Math.round(Double.parseDouble(str(pack, "sellPrice")));
                value = num(pack, "scoreValue");
                sku = str(pack, "productId");
            }
            String code = "O" + b.id();
            b.insert("orders", null, obj("orderCode", code, "userId", str(u, "userId"), "classify", classify, "tradeIds", ids,
                    "tradeName", r.s("tradeName"), "payWay", r.s("payWay"), "orderMoney", money, "value", value, "state", "unpaid"));
            JsonObject ext = obj("orderType", r.s("orderType"), "orderCode", code, "currency", "USD", "classify", String.valueOf(classify),
                    "orderMoney", String.valueOf(money), "shopId", ids, "appType", "budda");
            return obj("orderCode", code, "secret", "pi_" + code + "_secret_" + UUID.randomUUID().toString().substring(0, 12),
                    "userId", str(u, "userId"), "productId", sku == null ? "budda_" + ids : sku, "buyQuantity", "1",
                    "orderDesc", r.s("tradeName"), "surplusTime", 900, "orderMoney", String.valueOf(money), "extData", ext);
        });
        // Play purchases can't be verified here, so the callback refuses them and the order stays unpaid.
        b.on("pay/googleCallback", r -> {
            r.member();
            throw new Backend.Fail(1008, "The payment could not be verified");
        });
        b.on("user/invitedList", r -> {
            JsonObject u = r.user();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : b.where("users", x -> eq(x, "inviterId", str(u, "userId")))) {
                JsonObject o = b.publicUser(x);
                o.addProperty("incomeBalance", 0);
                rows.add(o);
            }
            JsonObject page = b.page(rows, r);
            page.add("list", page.get("rows"));
            page.addProperty("userBalance", String.valueOf(num(u, "wallet")));
            page.addProperty("totalBalance", String.valueOf(num(u, "wallet")));
            page.addProperty("rechargeBalance", String.valueOf(num(u, "topUps")));
            return page;
        });
    }

    static String balance(JsonObject u, int type) {
        return type == WALLET ? String.format(java.util.Locale.ROOT, "%.2f", num(u, "wallet") / 100.0) : String.valueOf(num(u, "score"));
    }

    /** Takes an amount (cents) from the wallet, or answers 4006 when the balance is short. */
    static void spend(Backend b, JsonObject u, int cents, String what) {
        if (num(u, "wallet") < cents) throw new Backend.Fail(Backend.WALLET_SHORT, "Insufficient wallet balance");
        u.addProperty("wallet", num(u, "wallet") - cents);
        ledger(b, u, WALLET, -cents, what);
    }

    static void ledger(Backend b, JsonObject u, int type, int change, String what) {
        b.insert("ledger", "scoreId", obj("userId", str(u, "userId"), "scoreClassify", type, "scoreName", what, "scoreContent", what,
                "scoreChange", (change > 0 ? "+" : "") + (type == WALLET ? String.format(java.util.Locale.ROOT, "%.2f", change / 100.0) : change),
                "scoreConsumption", change > 0 ? 2 : 1, "scoreValue", Math.abs(type == WALLET ? change / 100 : change),
                "scoreBalance", type == WALLET ? num(u, "wallet") : num(u, "score"), "dateTime", Backend.now()));
    }

    /** Marks an order paid and gives what it bought, as the payment provider's confirmation would. */
    static void pay(Backend b, String orderCode) {
        JsonObject o = b.need("orders", "orderCode", orderCode);
        if (!eq(o, "state", "unpaid")) return;
        o.addProperty("state", "paid");
        JsonObject u = b.need("users", "userId", str(o, "userId"));
        int classify = num(o, "classify");
        if (classify == SCORE) {
            u.addProperty("score", num(u, "score") + num(o, "value"));
            ledger(b, u, CREDITS, num(o, "value"), "Credits");
        } else if (classify == TOP_UP) {
            u.addProperty("wallet", num(u, "wallet") + num(o, "value"));
            u.addProperty("topUps", num(u, "topUps") + num(o, "value"));
            ledger(b, u, WALLET, num(o, "value"), "Top-up");
        } else {
            JsonObject plan = b.find("memberPlans", "upgradeId", str(o, "tradeIds"));
            if (plan != null) {
                long from = Math.max(System.currentTimeMillis(), Long.parseLong(str(u, "userExpireDate")));
                long days = "year".equalsIgnoreCase(str(plan, "upgradeUnit")) ? 365 : 30;
                u.addProperty("userExpireDate", String.valueOf(from + days * 86_400_000L));
            } else for (String id : str(o, "tradeIds").split(",")) b.mark("bought", str(u, "userId"), id.trim(), true);
        }
    }
}
