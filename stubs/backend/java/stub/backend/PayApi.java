// Stands in for the app's backend: balance, cards, orders and payments, receipts, tickets, gift cards and vouchers;
// and for the payment gateway's card form (billing): it declines every card unless a test sets Backend.cardGateway.
package stub.backend;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import stub.backend.Backend.Form;
import stub.backend.Backend.Raw;
import stub.backend.Backend.Req;
import stub.backend.ContentApi.TicketOption;

import static stub.backend.Backend.fail;
import static stub.backend.Backend.field;
import static stub.backend.Store.bool;
import static stub.backend.Store.cardView;
import static stub.backend.Store.find;
import static stub.backend.Store.get;
import static stub.backend.Store.list;
import static stub.backend.Store.m;
import static stub.backend.Store.map;
import static stub.backend.Store.n;
import static stub.backend.Store.nextId;
import static stub.backend.Store.now;
import static stub.backend.Store.str;
import static stub.backend.Store.success;
import static stub.backend.Store.values;

/**
 * Fakes the payment side of the backend in memory. Handlers are registered on the Backend with
 * b.on, which gives them the signed-in account as r.account, or with b.open for the card-form
 * pages. Data lives in the shared Store: each account's cards, gifts, bonuses, receipts and
 * tickets, plus the store-wide cardOrders, orders, redeemCodes, outbox and uploads. Adding a card
 * goes link-to-add, then the card-form POST, which adds the card only if the number and expiry
 * look valid and b.cardGateway accepts the form, then new-info to report the result. A payment
 * goes pre-pay (which calls order), then optional tips or method changes (each through open), then
 * a pay endpoint, whose pay() spends balance, credits bonus and writes the receipt, tickets and
 * gift codes. totals() is recomputed for every order and receipt view. Card fees are always zero,
 * MobilePay is always offered, and onlyAccountMoneyAvailable is always false here.
 */
final class PayApi {
    private static final Random RANDOM = new Random();

    private PayApi() {}

    static void register(Backend b) {
        Store s = b.store;

        b.on("GET", "api/user/balance", r -> m("balances", List.of(s.money(s.balance(r.account))),
                "localizedDescription", s.db.get("balanceDescription")));

        for (String kind : List.of("bonuses", "gifts")) {
            b.on("GET", "api/user/" + kind, r -> {
                List<Object> items = new ArrayList<>();
                for (Map<String, Object> item : list(r.account, kind)) items.add(s.balanceItem(item));
                return m("isSuccess", true, kind, items);
            });
        }

        b.on("GET", "api/user/cards", r -> {
            List<Object> cards = new ArrayList<>();
            for (Map<String, Object> card : list(r.account, "cards")) cards.add(cardView(card));
            return m("cards", cards);
        });

        b.on("POST", "api/user/cards/*", r -> {
            Map<String, Object> card = get(list(r.account, "cards"), "id", r.p(0), "The card");
            String label = String.valueOf(r.s("label")).replace("_", "");
            if (!List.of("private", "business").contains(label)) throw fail(400, "Choose private or business");
            boolean primary = r.flag("primary", "isPrimary");
            if (primary) for (Map<String, Object> other : list(r.account, "cards")) other.put("primary", false);
            card.put("label", label);
            card.put("primary", primary || (bool(card.get("primary")) && list(r.account, "cards").size() == 1));
            card.put("title", r.s("title", "secondName"));
            return null;
        });

        b.on("DELETE", "api/user/cards/*", r -> {
            List<Map<String, Object>> cards = list(r.account, "cards");
            Map<String, Object> card = get(cards, "id", r.p(0), "The card");
            cards.remove(card);
            if (bool(card.get("primary")) && !cards.isEmpty()) cards.get(0).put("primary", true);
            return null;
        });

        b.on("GET", "api/user/card/link-to-add", r -> {
            String order = "ORD-" + n(r.account.get("memberId")) + "-" + (s.list("cardOrders").size() + 1);
            s.list("cardOrders").add(m("orderId", order, "memberId", r.account.get("memberId")));
            return m("addCardUrl", "card-form/" + order, "completionUrl", "card-form/done");
        });

        b.on("GET", "api/user/card/new-info/*", r -> {
            Map<String, Object> order = get(s.list("cardOrders"), "orderId", r.p(0), "The card order");
            if (n(order.get("memberId")) != n(r.account.get("memberId"))) throw fail(404, "The card order was not found");
            Map<String, Object> card = find(list(r.account, "cards"), "id", order.get("cardId"));
            if (card == null) throw fail(400, bool(order.get("declined")) ? "The card was declined. No card was added." : "No card was added.");
            return m("card", cardView(card), "success", success("Card added", "Your card ending in " + card.get("cardNo") + " is ready to pay with."));
        });

        // The payment gateway's card form at the link the app is given; it sends the browser on to the completion link.
        b.open("GET", "card-form/*", r -> r.p(0).equals("done") ? Backend.html("<h1>Back to the app</h1>")
                : Backend.html("<form method=\"post\"><h1>Add a payment card</h1><input name=\"cardNumber\"><input name=\"expiry\">"
                        + "<input name=\"cvc\"><button type=\"submit\">Add card</button></form>"));

        b.open("POST", "card-form/*", r -> {
            Map<String, Object> order = get(s.list("cardOrders"), "orderId", r.p(0), "The card order");
            String number = String.valueOf(r.s("cardNumber")).replace(" ", "");
            boolean valid = number.matches("\\d{12,19}") && String.valueOf(r.s("expiry")).matches("\\d{2}/\\d{2}");
            if (valid && b.cardGateway.test(r.body)) {
                Map<String, Object> a = get(s.list("accounts"), "memberId", order.get("memberId"), "The account");
                List<Map<String, Object>> cards = list(a, "cards");
                long id = nextId(cards, "id", 11);
                cards.add(m("id", id, "type", number.startsWith("4") ? "visa" : number.startsWith("5") ? "mastercard" : "unknown",
                        "cardNo", number.substring(number.length() - 4), "expirationLabel", r.s("expiry"), "label", "private",
                        "primary", cards.isEmpty()));
                order.put("cardId", id);
            } else {
                order.put("declined", true);
            }
            return new Backend.Redirect("card-form/done?orderId=" + order.get("orderId"));
        });

        b.on("GET", "api/notifications/card-expiration", r -> {
            List<Object> cards = new ArrayList<>();
            for (Map<String, Object> card : list(r.account, "cards")) {
                boolean expired = Store.cardExpired(card);
                if (bool(card.get("muted")) || Store.cardExpiry(card).isAfter(LocalDate.now(ZoneOffset.UTC).plusDays(30))) continue;
                cards.add(m("cardId", card.get("id"), "success", m("title", expired ? "Your card has expired" : "Your card expires soon",
                        "message", "The card ending in " + card.get("cardNo") + (expired ? " expired " : " expires ") + card.get("expirationLabel")
                                + ". Add a new card to keep paying with the app.", "buttonTitle", "Update card")));
            }
            return m("cards", cards);
        });

        b.on("POST", "api/notifications/card-expiration/*", r -> {
            get(list(r.account, "cards"), "id", r.p(0), "The card").put("muted", true);
            return m();
        });

        b.on("GET", "api/notifications/vouchers", r -> {
            List<Object> vouchers = new ArrayList<>();
            for (Map<String, Object> code : s.list("redeemCodes")) {
                if (!String.valueOf(code.get("receiverEmail")).equalsIgnoreCase(str(r.account.get("email")))) continue;
                if (bool(code.get("used")) || bool(code.get("muted"))) continue;
                vouchers.add(m("voucherId", code.get("id"), "title", "You have a gift card of " + amount(s, n(code.get("amountInCents")))
                        + " from " + code.get("from")));
            }
            return m("isSuccess", true, "vouchers", vouchers);
        });

        b.on("POST", "api/notifications/vouchers/*", r -> {
            Map<String, Object> code = get(s.list("redeemCodes"), "id", r.p(0), "The voucher");
            if (!String.valueOf(code.get("receiverEmail")).equalsIgnoreCase(str(r.account.get("email")))) throw fail(404, "The voucher was not found");
            code.put("muted", true);
            return m();
        });

        b.on("GET", "api/gift-card/options", r -> m("currency", s.db.get("currency"), "amountsInCents", s.db.get("giftCardAmounts")));

        b.on("POST", "api/gift-card/redeem/*", r -> {
            Map<String, Object> code = null;
            for (Map<String, Object> c : s.list("redeemCodes")) if (String.valueOf(c.get("code")).equalsIgnoreCase(r.p(0).trim())) code = c;
            if (code == null) throw fail(404, "This code is not valid");
            if (bool(code.get("used"))) throw fail(400, "This code has already been used");
            code.put("used", true);
            List<Map<String, Object>> gifts = list(r.account, "gifts");
            gifts.add(m("id", nextId(gifts, "id", 1), "title", "Gift card from " + code.get("from"),
                    "expirationLabel", now() + 365 * 86400L, "value", code.get("amountInCents")));
            return m("success", success("Gift card redeemed", amount(s, n(code.get("amountInCents"))) + " was added to your balance."));
        });

        b.on("POST", "api/pre-pay/restaurants/*", r -> {
            Map<String, Object> rest = s.restaurant(r.p(0));
            long cents = n(r.v("amountToPayInCents")), bag = n(r.v("bagFeeAmountInCents"));
            if (cents <= 0 || bag < 0) throw fail(400, "Enter an amount above 0");
            double discount = 0, bonus = 0;
            for (Map<String, Object> d : list(rest, "discounts")) {
                double value = ((Number) d.get("value")).doubleValue();
                if ("bonus".equals(d.get("type"))) bonus = Math.max(bonus, value);
                else discount = Math.max(discount, value);
            }
            return order(s, r.account, m("kind", "restaurant", "restaurantId", rest.get("id"), "cvrNumber", rest.get("cvrNumber"),
                    "title", rest.get("title"), "address", Store.fullAddress(rest), "amount", cents, "bagFee", bag,
                    "tipsAllowed", true, "discountPct", discount, "bonusPct", bonus));
        });

        b.on("POST", "api/pre-pay/tickets/*", r -> {
            TicketOption t = ContentApi.option(s, r.p(0));
            long count = n(r.v("numberOfTickets", "amount_of_tickets")), left = n(t.option().get("quantity"));
            new Form().need("agreeWithTermsAndConditions", r.flag("agreeWithTermsAndConditions", "agreeTerm"),
                    "Accept the dining days terms").check();
            if (n(t.option().get("time")) <= now()) throw fail(400, "This dinner has already taken place");
            if (count < n(t.option().get("minimumToBuy"))) throw fail(400, "Buy at least " + n(t.option().get("minimumToBuy")) + " tickets");
            if (count > left) throw fail(400, left == 0 ? "This dinner is sold out" : "Only " + left + " tickets are left");
            Map<String, Object> rest = s.restaurant(t.option().get("restaurantId"));
            return order(s, r.account, m("kind", "ticket", "ticketId", t.ticket().get("id"), "restaurantTicketId",
                    t.option().get("restaurantTicketId"), "restaurantId", rest.get("id"), "cvrNumber", rest.get("cvrNumber"),
                    "title", t.ticket().get("title"), "address", Store.fullAddress(rest), "quantity", count,
                    "amount", count * n(t.ticket().get("priceInCents"))));
        });

        b.on("POST", "api/pre-pay/gift-card", r -> {
            long value = n(r.v("value")), count = n(r.v("quantity"));
            if (!values(s.db, "giftCardAmounts").stream().anyMatch(a -> n(a) == value)) throw fail(400, "Choose one of the amounts");
            if (count < 1 || count > 10) throw fail(400, "Buy between 1 and 10 gift cards");
            new Form().text("senderFullName", r.s("senderFullName"), "Enter your name")
                    .text("receiverFullName", r.s("receiverFullName"), "Enter the receiver's name")
                    .email("receiverEmail", r.s("receiverEmail"))
                    .need("agreeWithTermsAndConditions", r.flag("agreeWithTermsAndConditions"), "Accept the gift card terms").check();
            return order(s, r.account, m("kind", "gift", "title", "Gift card", "quantity", count, "value", value, "amount", value * count,
                    "senderFullName", r.s("senderFullName"), "receiverFullName", r.s("receiverFullName"),
                    "receiverEmail", r.s("receiverEmail"), "message", r.s("message"), "deliveryDate", r.v("deliveryDate")));
        });

        b.on("POST", "api/pre-pay/tips/*", r -> {
            Map<String, Object> o = open(s, r);
            long tips = n(r.v("tipsInCents"));
            if (!bool(o.get("tipsAllowed")) || tips < 0) throw fail(400, "Tips cannot be added to this order");
            o.put("tips", tips);
            return orderView(s, r.account, o);
        });

        b.on("GET", "api/pay/methods/*", r -> {
            Map<String, Object> o = open(s, r);
            List<Object> cards = new ArrayList<>();
            for (Map<String, Object> card : list(r.account, "cards")) {
                if (!Store.cardExpired(card)) cards.add(m("card", cardView(card), "cardFee", s.money(0), "cardFeeBonusSelected", s.money(0)));
            }
            return m("cards", cards, "mobilePay", true, "accountMoney", s.money(s.balance(r.account)),
                    "eanPay", ean(s, r.account, o), "onlyAccountMoneyAvailable", false);
        });

        b.on("POST", "api/pay/methods/*", r -> {
            Map<String, Object> o = open(s, r);
            Object cardId = r.v("cardId", "selectionId");
            if (cardId != null) {
                Map<String, Object> card = get(list(r.account, "cards"), "id", cardId, "The card");
                if (Store.cardExpired(card)) throw fail(400, "This card has expired");
            }
            if (r.flag("eanPayment") && !ean(s, r.account, o)) throw fail(400, "EAN invoices are not part of your plan");
            o.put("method", m("cardId", cardId == null ? null : n(cardId), "mobilePay", r.flag("mobilePay"),
                    "eanPayment", r.flag("eanPayment"), "accountMoney", r.flag("accountMoney")));
            return orderView(s, r.account, o);
        });

        b.on("POST", "api/pay/card/*", r -> {
            Map<String, Object> o = open(s, r);
            checkPin(r, o);
            return pay(s, r.account, o, "card", r.s("diningType"), Map.of());
        });

        b.on("POST", "api/pay/ean/*", r -> {
            Map<String, Object> o = open(s, r);
            if (!ean(s, r.account, o)) throw fail(400, "EAN invoices are not part of your plan");
            Raw photo = r.files.get("imageFile[file]");
            if (photo == null) throw fail(400, "Take a photo of the receipt");
            checkPin(r, o);
            return pay(s, r.account, o, "ean", r.s("diningType"), Map.of("receiptImageUrl", upload(s, photo)));
        });

        b.on("POST", "api/pay/mobilepay/*", r -> {
            Map<String, Object> o = open(s, r);
            if (r.v("errorCode") != null || r.s("transactionId") == null) {
                throw fail(400, r.s("errorMessage") != null ? r.s("errorMessage") : "The MobilePay payment was not completed");
            }
            return pay(s, r.account, o, "mobilepay", r.s("diningType"), Map.of());
        });

        b.on("POST", "api/pay/rate-experience/*", r -> {
            Map<String, Object> receipt = get(list(r.account, "receipts"), "id", r.p(0), "The receipt");
            long rating = n(r.v("rating"));
            if (rating < 1 || rating > 5) throw fail(400, "Give 1 to 5 stars");
            receipt.put("rating", rating);
            receipt.put("ratingMessage", r.s("message"));
            return m();
        });

        b.on("GET", "api/user/receipts", r -> {
            List<Map<String, Object>> receipts = new ArrayList<>(list(r.account, "receipts"));
            receipts.sort(Comparator.comparingLong(x -> -n(x.get("date"))));
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> x : receipts) {
                items.add(m("id", x.get("id"), "title", x.get("title"), "totalPaid", s.money(n(totals(s, x, r.account).get("total"))),
                        "date", x.get("date"), "hasPhoto", x.get("photoUrl") != null, "comment", x.get("comment")));
            }
            int page = Integer.parseInt(r.q("page"));
            return m("lastPage", page * 10 >= items.size(), "receipts", ContentApi.page(items, page, 10));
        });

        b.on("GET", "api/user/receipts/*", r -> receiptView(s, r.account, receipt(r)));

        b.on("POST", "api/user/receipts/*/email", r -> {
            AccountApi.outbox(s, str(r.account.get("email")), "Your receipt " + str(receipt(r).get("id")), String.join("\n", pdfLines(s, r.account, receipt(r))));
            return null;
        });

        b.on("GET", "api/user/receipts/*/pdf", r -> new Raw(200, "application/pdf", pdf(pdfLines(s, r.account, receipt(r)))));

        b.on("POST", "api/user/receipts/*", r -> {
            Map<String, Object> receipt = receipt(r);
            if (r.body.containsKey("comment")) receipt.put("comment", r.s("comment").isEmpty() ? null : r.s("comment"));
            if ("1".equals(r.s("deleteImage"))) receipt.remove("photoUrl");
            Raw photo = r.files.get("imageFile[file]");
            if (photo != null) receipt.put("photoUrl", upload(s, photo));
            return receiptView(s, r.account, receipt);
        });

        b.on("GET", "api/user/tickets", r -> {
            List<Object> tickets = new ArrayList<>();
            for (Map<String, Object> t : list(r.account, "tickets")) {
                TicketOption o = ContentApi.option(s, t.get("restaurantTicketId"));
                tickets.add(m("id", t.get("id"), "orderNr", t.get("orderNr"), "imageUrl", o.ticket().get("imageUrl"),
                        "title", o.ticket().get("title"), "numberOfMeals", t.get("numberOfMeals"), "dinnerTimestamp", o.option().get("time")));
            }
            return tickets;
        });

        b.on("GET", "api/user/tickets/*", r -> {
            Map<String, Object> t = get(list(r.account, "tickets"), "id", r.p(0), "The ticket");
            TicketOption o = ContentApi.option(s, t.get("restaurantTicketId"));
            return m("id", t.get("id"), "orderNr", t.get("orderNr"), "imageUrl", o.ticket().get("imageUrl"),
                    "title", o.ticket().get("title"), "description", o.ticket().get("description"),
                    "numberOfMeals", t.get("numberOfMeals"), "pricePerTicket", s.money(n(o.ticket().get("priceInCents"))),
                    "dinnerTimestamp", o.option().get("time"), "menu", o.ticket().get("menu"),
                    "availableRestaurant", ContentApi.ticketRestaurants(s, o.ticket(), t.get("restaurantTicketId")).get(0));
        });
    }

    private static String amount(Store s, long cents) {
        return String.format(Locale.US, "%.2f %s", cents / 100.0, map(s.db.get("currency")).get("symbol"));
    }

    private static boolean ean(Store s, Map<String, Object> account, Map<String, Object> order) {
        return bool(s.plan(account).get("ean")) && "restaurant".equals(order.get("kind"));
    }

    private static String upload(Store s, Raw photo) {
        String key = "u" + (s.uploads.size() + 1);
        s.uploads.put(key, photo);
        return "uploads/" + key;
    }

    private static void checkPin(Req r, Map<String, Object> order) {
        if (r.account.get("pinHash") == null) throw field("pinCode", "Create a PIN code in Settings first");
        if (!Store.pinMatches(r.account, r.s("pinCode", "pinHash"), str(order.get("id")))) throw field("pinCode", "The PIN code is wrong");
    }

    private static Map<String, Object> receipt(Req r) {
        return get(list(r.account, "receipts"), "id", r.p(0), "The receipt");
    }

    /** A new order (pre-pay) of the signed-in member, paid by the primary card unless the app picks otherwise. */
    private static Object order(Store s, Map<String, Object> account, Map<String, Object> order) {
        Object cardId = null;
        for (Map<String, Object> card : list(account, "cards")) if (bool(card.get("primary")) && !Store.cardExpired(card)) cardId = card.get("id");
        order.put("id", nextId(s.list("orders"), "id", 1));
        order.put("memberId", account.get("memberId"));
        order.put("method", m("cardId", cardId, "mobilePay", false, "eanPayment", false, "accountMoney", false));
        s.list("orders").add(order);
        return orderView(s, account, order);
    }

    private static Map<String, Object> open(Store s, Req r) {
        Map<String, Object> o = get(s.list("orders"), "id", r.p(0), "The order");
        if (n(o.get("memberId")) != n(r.account.get("memberId"))) throw fail(404, "The order was not found");
        if (bool(o.get("paid"))) throw fail(400, "This order has already been paid");
        return o;
    }

    private static Map<String, Object> attr(String title, String multiplier, long cents, String type, boolean bold) {
        return m("title", title, "multiplier", multiplier, "amountInCents", cents, "type", type, "bold", bold);
    }

    /** The lines and sums of an order or receipt. A receipt keeps the account money it used; an order uses what the balance allows. */
    static Map<String, Object> totals(Store s, Map<String, Object> o, Map<String, Object> account) {
        long amount = n(o.get("amount")), bag = n(o.get("bagFee")), tips = n(o.get("tips"));
        double pct = o.get("discountPct") == null ? 0 : ((Number) o.get("discountPct")).doubleValue();
        double bonusPct = o.get("bonusPct") == null ? 0 : ((Number) o.get("bonusPct")).doubleValue();
        long discount = Math.round(amount * pct / 100), earned = Math.round(amount * bonusPct / 100);
        long before = amount + bag + tips, total = before - discount;
        Map<String, Object> method = map(o.get("method"));
        long used = o.containsKey("used") ? n(o.get("used")) : bool(method.get("accountMoney")) ? Math.min(s.balance(account), total) : 0;
        List<Object> bill = new ArrayList<>();
        bill.add(attr(String.valueOf(o.get("title")), o.get("quantity") == null ? null : "x " + str(o.get("quantity")), amount, "amount", false));
        if (discount > 0) bill.add(attr("Discount", pct(pct), discount, "discount", false));
        if (bag > 0) bill.add(attr("Bag fee", null, bag, "bagFee", false));
        if (tips > 0) bill.add(attr("Tips", null, tips, "tips", false));
        List<Object> bonus = new ArrayList<>();
        if (earned > 0) bonus.add(attr("Bonus earned", pct(bonusPct), earned, "discount", false));
        if (used > 0) bonus.add(attr("Paid with balance", null, used, "amount", true));
        return m("bill", bill, "bonus", bonus, "before", before, "total", total, "used", used, "paid", total - used, "earned", earned);
    }

    private static String pct(double pct) {
        return (pct == Math.rint(pct) ? String.valueOf((long) pct) : String.valueOf(pct)) + "%";
    }

    private static Map<String, Object> willPay(Store s, Map<String, Object> account, Map<String, Object> method, Map<String, Object> t) {
        Map<String, Object> card = method.get("card") != null ? map(method.get("card"))
                : method.get("cardId") == null ? null : find(list(account, "cards"), "id", method.get("cardId"));
        boolean byCard = n(t.get("paid")) > 0 && card != null && !bool(method.get("mobilePay")) && !bool(method.get("eanPayment"));
        return m("card", byCard ? cardView(card) : null, "mobilePay", bool(method.get("mobilePay")), "eanPayment", bool(method.get("eanPayment")),
                "paidMoney", s.money(n(t.get("paid"))), "usedAccountMoney", n(t.get("used")) > 0 ? s.money(n(t.get("used"))) : null);
    }

    private static Object orderView(Store s, Map<String, Object> account, Map<String, Object> o) {
        Map<String, Object> t = totals(s, o, account), method = map(o.get("method"));
        return m("id", o.get("id"), "memberId", o.get("memberId"), "totalToPay", s.money(n(t.get("total"))),
                "billAttributes", t.get("bill"), "bonusAttributes", t.get("bonus"), "title", o.get("title"), "address", o.get("address"),
                "tips", bool(o.get("tipsAllowed")), "selectedPaymentMethod", m("cardId", method.get("cardId"),
                        "mobilePay", bool(method.get("mobilePay")), "eanPayment", bool(method.get("eanPayment")),
                        "accountMoney", bool(method.get("accountMoney"))), "willPay", willPay(s, account, method, t));
    }

    static Map<String, Object> receiptView(Store s, Map<String, Object> account, Map<String, Object> x) {
        Map<String, Object> t = totals(s, x, account);
        return m("transactionId", x.get("id"), "restaurantId", x.get("restaurantId") == null ? 0 : x.get("restaurantId"),
                "diningType", x.get("diningType"), "totalPaid", s.money(n(t.get("total"))), "title", x.get("title"),
                "address", x.get("address"), "cvrNumber", x.get("cvrNumber"), "date", x.get("date"),
                "paidWith", willPay(s, account, map(x.get("method")), t), "photoUrl", x.get("photoUrl"), "comment", x.get("comment"),
                "totalAmountBeforeDiscount", s.money(n(t.get("before"))), "billAttributes", t.get("bill"),
                "bonusAttributes", t.get("bonus"), "receiptImageUrl", x.get("receiptImageUrl"), "isAcubizEnabled", bool(account.get("acubiz")));
    }

    /** Takes a payment: checks the way it is paid, spends account money, credits bonus, and makes the receipt and any ticket or gift card. */
    private static Object pay(Store s, Map<String, Object> a, Map<String, Object> o, String via, String diningType, Map<String, Object> extra) {
        if (!List.of("private", "business").contains(String.valueOf(diningType))) throw fail(400, "Choose private or business dining");
        Map<String, Object> t = totals(s, o, a), method = map(o.get("method"));
        Map<String, Object> card = null;
        if (n(t.get("paid")) > 0 && via.equals("card")) {
            card = method.get("cardId") == null ? null : find(list(a, "cards"), "id", method.get("cardId"));
            if (card == null) throw fail(400, "Choose a payment card first");
            if (Store.cardExpired(card)) throw fail(400, "This card has expired");
            // A card with known funds (the card gateway's side) is declined above them and charged below.
            if (card.get("fundsInCents") != null && n(card.get("fundsInCents")) < n(t.get("paid"))) throw fail(402, "The card was declined");
            if (card.get("fundsInCents") != null) card.put("fundsInCents", n(card.get("fundsInCents")) - n(t.get("paid")));
        }
        s.spend(a, n(t.get("used")));
        List<Map<String, Object>> bonuses = list(a, "bonuses");
        if (n(t.get("earned")) > 0) {
            bonuses.add(m("id", nextId(bonuses, "id", 1), "title", "Bonus from " + o.get("title"),
                    "expirationLabel", now() + 365 * 86400L, "value", t.get("earned")));
        }
        List<Map<String, Object>> receipts = list(a, "receipts");
        Map<String, Object> x = new LinkedHashMap<>(o);
        x.putAll(extra);
        x.put("id", nextId(receipts, "id", 5001));
        x.put("used", t.get("used"));
        x.put("date", now());
        x.put("diningType", diningType);
        x.put("method", m("cardId", card == null ? null : card.get("id"), "card", card == null ? null : cardView(card),
                "mobilePay", via.equals("mobilepay"), "eanPayment", via.equals("ean")));
        receipts.add(x);
        o.put("paid", true);
        if ("ticket".equals(o.get("kind"))) {
            Map<String, Object> option = ContentApi.option(s, o.get("restaurantTicketId")).option();
            option.put("quantity", n(option.get("quantity")) - n(o.get("quantity")));
            List<Map<String, Object>> tickets = list(a, "tickets");
            long id = nextId(tickets, "id", 1);
            tickets.add(m("id", id, "orderNr", 70000 + n(x.get("id")), "restaurantTicketId", o.get("restaurantTicketId"), "numberOfMeals", o.get("quantity")));
        }
        if ("gift".equals(o.get("kind"))) {
            for (int i = 0; i < n(o.get("quantity")); i++) {
                String code = newCode();
                s.list("redeemCodes").add(m("id", nextId(s.list("redeemCodes"), "id", 1), "code", code, "amountInCents", o.get("value"),
                        "from", o.get("senderFullName"), "receiverEmail", o.get("receiverEmail"), "used", false, "deliveryDate", o.get("deliveryDate")));
                AccountApi.outbox(s, str(o.get("receiverEmail")), "A gift card from " + o.get("senderFullName"),
                        "Redeem the code " + code + " in the app. " + (o.get("message") == null ? "" : o.get("message")));
                s.list("outbox").get(s.list("outbox").size() - 1).put("sendAt", o.get("deliveryDate"));
            }
        }
        return receiptView(s, a, x);
    }

    private static String newCode() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 7; i++) code.append(letters.charAt(RANDOM.nextInt(letters.length())));
        return code.toString();
    }

    /** What the member has saved: the discounts on all receipts. */
    static long saved(Store s, Map<String, Object> account) {
        long sum = 0;
        for (Map<String, Object> x : list(account, "receipts")) {
            Map<String, Object> t = totals(s, x, account);
            sum += n(t.get("before")) - n(t.get("total"));
        }
        return sum;
    }

    private static List<String> pdfLines(Store s, Map<String, Object> account, Map<String, Object> x) {
        Map<String, Object> t = totals(s, x, account);
        List<String> lines = new ArrayList<>(List.of("Receipt " + str(x.get("id")), String.valueOf(x.get("title")),
                String.valueOf(x.get("address") == null ? "" : x.get("address")), "CVR " + (x.get("cvrNumber") == null ? "-" : x.get("cvrNumber")),
                DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").format(Instant.ofEpochSecond(n(x.get("date"))).atZone(ZoneOffset.UTC)), ""));
        for (Object line : (List<?>) t.get("bill")) {
            Map<String, Object> l = map(line);
            lines.add(l.get("title") + (l.get("multiplier") == null ? "" : " " + l.get("multiplier")) + ": " + amount(s, n(l.get("amountInCents"))));
        }
        lines.add("Total: " + amount(s, n(t.get("total"))));
        if (n(t.get("used")) > 0) lines.add("Paid with balance: " + amount(s, n(t.get("used"))));
        return lines;
    }

    /** A one-page PDF with the given lines. */
    private static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 16 TL 50 790 Td");
        for (String line : lines) text.append(" (").append(line.replaceAll("[()\\\\]", "\\\\$0").replaceAll("[^\\x20-\\x7e\\xa0-\\xff]", "?")).append(") '");
        text.append(" ET");
        List<String> objects = List.of("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
