// Stands in for the app's backend: sign-in, sign-up, profile, security, plan, settings and support calls.
package stub.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.backend.Backend.Form;

import static stub.backend.Backend.fail;
import static stub.backend.Backend.field;
import static stub.backend.Store.bool;
import static stub.backend.Store.find;
import static stub.backend.Store.list;
import static stub.backend.Store.m;
import static stub.backend.Store.map;
import static stub.backend.Store.n;
import static stub.backend.Store.now;
import static stub.backend.Store.str;
import static stub.backend.Store.success;
import static stub.backend.Store.values;

final class AccountApi {
    private AccountApi() {}

    static void register(Backend b) {
        Store s = b.store;

        b.open("POST", "api/login", r -> {
            String email = r.s("_username"), password = r.s("_password");
            new Form().text("_username", email, "Enter your email").text("_password", password, "Enter your password").check();
            Map<String, Object> a = s.accountByEmail(email);
            if (a == null) throw field("_username", "No account uses this email");
            if (!password.equals(a.get("password"))) throw field("_password", "The password is wrong");
            return login(s, a);
        });

        b.open("POST", "api/auth/sign-up/user-info", r -> signup(s, r));

        b.open("GET", "api/auth/sign-up/check-code/*", r -> {
            Map<String, Object> plan = find(s.list("plans"), "code", r.p(0));
            if (plan == null) throw field("regCode", "This sign-up code is not valid");
            return m("planMandatoryFields", values(plan, "mandatory"));
        });

        b.open("GET", "api/auth/sign-up/check-email/*", r -> {
            String email = r.p(0).trim();
            new Form().email("email", email).need("email", s.accountByEmail(email) == null,
                    "An account with this email already exists. Sign in instead.").check();
            Map<String, Object> plan = companyPlan(s, email);
            if (plan != null) outbox(s, email, "Your sign-up code", "Your code is " + plan.get("code"));
            return m("offerTrial", plan == null);
        });

        b.open("GET", "api/auth/sign-up/code-types", r -> m("types", s.db.get("codeTypes")));

        b.open("POST", "api/auth/sign-up/request-code", r -> {
            new Form().text("name", r.s("name"), "Enter your first name").text("surname", r.s("surname"), "Enter your last name")
                    .email("email", r.s("email")).text("phoneNumber", r.s("phoneNumber"), "Enter your phone number")
                    .text("companyName", r.s("companyName"), "Enter the company name")
                    .need("type", find(s.list("codeTypes"), "key", r.s("type")) != null, "Choose who should give you the code")
                    .check();
            s.list("codeRequests").add(m("name", r.s("name"), "surname", r.s("surname"), "email", r.s("email"),
                    "phoneNumber", r.s("phoneNumber"), "companyName", r.s("companyName"), "type", r.s("type"), "comment", r.s("comment")));
            return m("success", success("Request sent", "We will email you a sign-up code when your request has been handled."));
        });

        b.open("POST", "api/auth/remind-password", r -> {
            String email = r.s("email");
            new Form().email("email", email).need("email", s.accountByEmail(email) != null, "No account uses this email").check();
            outbox(s, email, "Reset your password", "Follow the link in this email to choose a new password.");
            return m("success", success("Check your email", "We have sent a link to reset your password to"));
        });

        b.on("POST", "api/user/set-pin-code", r -> {
            String hash = r.s("pinCode", "pinHash");
            new Form().text("pinCode", hash, "Enter a 4-digit PIN code").check();
            r.account.put("pinHash", hash.toLowerCase());
            return m("success", success("PIN code saved", "Use your PIN code to confirm payments."));
        });

        b.on("POST", "api/user/validate-pin-code", r -> {
            if (!Store.pinMatches(r.account, r.s("pinCode", "pinHash"), null)) throw field("pinCode", "The PIN code is wrong");
            return null;
        });

        b.on("POST", "api/user/validate-password", r -> {
            if (!String.valueOf(r.s("password")).equals(r.account.get("password"))) throw field("password", "The password is wrong");
            return m("memberId", r.account.get("memberId"));
        });

        b.on("POST", "api/user/change-password", r -> {
            String next = r.s("newPassword");
            new Form().need("password", String.valueOf(r.s("oldPassword")).equals(r.account.get("password")), "The password is wrong")
                    .need("newPassword", next != null && next.length() >= 6, "Use at least 6 characters")
                    .need("newPasswordRepeat", next != null && next.equals(r.s("newPasswordRepeat")), "The passwords do not match")
                    .check();
            r.account.put("password", next);
            return m("success", success("Password changed", "Use your new password the next time you sign in."));
        });

        b.on("GET", "api/user/details", r -> details(s, r.account));

        b.on("POST", "api/user/details", r -> {
            Map<String, Object> a = r.account, other = s.accountByEmail(String.valueOf(r.s("email")));
            Map<String, Object> country = r.v("country") == null ? null : map(r.v("country"));
            String extra = r.s("additionalEmail");
            Form f = new Form().text("name", r.s("name"), "Enter your first name").text("surname", r.s("surname"), "Enter your last name")
                    .email("email", r.s("email")).need("email", other == null || other == a, "Another account uses this email")
                    .text("phoneNumber", r.s("phoneNumber"), "Enter your phone number")
                    .text("city", r.s("city"), "Enter your city").text("zipCode", r.s("zipCode"), "Enter your postal code");
            if (extra != null && !extra.isEmpty()) f.email("additionalEmail", extra);
            for (Object key : values(s.plan(a), "mandatory")) f.text((String) key, r.s((String) key), "This field is required");
            f.check();
            for (String key : List.of("name", "surname", "email", "phoneNumber", "city", "zipCode", "employeeNumber",
                    "departmentNumber", "cprNumber", "companyName", "additionalEmail")) a.put(key, r.s(key));
            for (String key : List.of("emailPreferences", "additionalEmailPreferences")) if (r.v(key) != null) a.put(key, r.v(key));
            if (country != null && find(s.list("countries"), "countryId", country.get("countryId")) != null) {
                a.put("countryId", country.get("countryId"));
            }
            return null;
        });

        b.on("GET", "api/user/brief-info", r -> {
            Map<String, Object> a = r.account, trial = null;
            if (s.isTrial(a)) {
                Map<String, Object> t = map(s.db.get("trial"));
                trial = m("title", s.plan(a).get("title"), "addCompanyLink", t.get("addCompanyLink"),
                        "contactNumber", t.get("contactNumber"), "trialExpire", a.get("trialExpire"));
            }
            return m("name", a.get("name"), "surname", a.get("surname"), "savings", List.of(s.money(PayApi.saved(s, a))),
                    "memberId", a.get("memberId"), "trial", trial);
        });

        b.on("GET", "api/user/plan", r -> m("title", s.plan(r.account).get("title"), "description", s.plan(r.account).get("description")));

        b.on("GET", "api/user/expense-system", r -> m("isAcubizEnabled", bool(r.account.get("acubiz"))));

        b.on("POST", "api/user/expense-system", r -> {
            r.account.put("acubiz", r.flag("isAcubizEnabled"));
            return null;
        });

        b.on("GET", "api/auth/change-plan/check-code/*", r -> {
            Map<String, Object> a = r.account, plan = newPlan(s, r.p(0));
            String domain = str(plan.get("domain")), email = String.valueOf(a.get("email"));
            boolean showEmail = domain != null && !email.toLowerCase().endsWith("@" + domain);
            a.put("pendingPlanId", plan.get("planId"));
            if (!showEmail) setPlan(a, plan);
            return m("currentUserEmail", email, "shouldShowEmailFields", showEmail, "planId", n(plan.get("planId")),
                    "success", welcome(plan), "isEmailChangeMandatory", showEmail && bool(plan.get("workEmailRequired")));
        });

        b.on("POST", "api/auth/change-plan/change-email/*", r -> {
            Map<String, Object> a = r.account;
            Map<String, Object> plan = find(s.list("plans"), "planId", r.p(0));
            if (plan == null || !r.p(0).equals(str(a.get("pendingPlanId")))) throw fail(400, "Enter your new plan's code again");
            String email = r.s("newEmail"), domain = str(plan.get("domain"));
            boolean mandatory = bool(plan.get("workEmailRequired"));
            if (mandatory || (email != null && !email.isEmpty())) {
                Map<String, Object> other = s.accountByEmail(String.valueOf(email));
                new Form().email("email", email).need("email", other == null || other == a, "Another account uses this email")
                        .need("email", !mandatory || domain == null || email.toLowerCase().endsWith("@" + domain),
                                "Use your work email ending in @" + domain)
                        .need("password", String.valueOf(r.s("password")).equals(a.get("password")), "The password is wrong").check();
                a.put("email", email);
            }
            setPlan(a, plan);
            return m("success", welcome(plan));
        });

        b.on("POST", "api/user/plan/*", r -> {
            Map<String, Object> plan = newPlan(s, r.p(0));
            setPlan(r.account, plan);
            return m("success", success("Plan changed", "You are now on the " + plan.get("title") + "."));
        });

        b.on("GET", "api/user/settings/newsletters", r -> r.account.get("newsletters"));

        b.on("POST", "api/user/settings/newsletters", r -> {
            Map<String, Object> settings = map(r.account.get("newsletters"));
            settings.put("receiveNotifications", r.flag("receiveNotifications"));
            for (Map<String, Object> sent : list(r.body, "types")) {
                Map<String, Object> type = find(list(settings, "types"), "id", sent.get("id"));
                if (type != null) type.put("enabled", bool(sent.get("enabled")));
            }
            return settings;
        });

        b.on("POST", "api/auth/push-notification", r -> {
            new Form().text("fcmToken", r.s("fcmToken"), "A push token is required").check();
            if (!values(r.account, "fcmTokens").contains(r.s("fcmToken"))) values(r.account, "fcmTokens").add(r.s("fcmToken"));
            return null;
        });

        b.open("GET", "api/support", r -> {
            Map<String, Object> support = map(s.db.get("support"));
            return m("isSuccess", true, "userMail", r.account == null ? null : r.account.get("email"),
                    "workingHours", support.get("workingHours"), "phone", support.get("phone"), "bugTypes", support.get("bugTypes"));
        });

        b.open("POST", "api/support", r -> {
            String type = r.s("bugType", "type"), message = r.s("message", "msg");
            new Form().email("email", r.s("email", "userMail"))
                    .need("bugType", find(list(map(s.db.get("support")), "bugTypes"), "key", type) != null, "Choose a topic")
                    .text("message", message, "Write your message").check();
            s.list("supportRequests").add(m("email", r.s("email", "userMail"), "bugType", type, "message", message));
            return m("success", success("Thank you", "We have received your message and will answer by email."));
        });

        b.open("GET", "api/event-service", r -> s.db.get("eventService"));

        b.open("POST", "api/event-service", r -> {
            Map<String, Object> data = map(s.db.get("eventService"));
            Object people = r.v("numberOfPeople");
            new Form().text("name", r.s("name"), "Enter your first name").text("surname", r.s("surname"), "Enter your last name")
                    .email("email", r.s("email")).text("phoneNumber", r.s("phoneNumber", "number", "phone"), "Enter your phone number")
                    .need("eventDate", r.v("eventDate") != null && n(r.v("eventDate")) > now(), "Choose a date in the future")
                    .need("eventTypeId", find(list(data, "eventTypes"), "id", r.s("eventTypeId")) != null, "Choose the kind of event")
                    .need("numberOfPeople", people != null && n(people) > 0, "Enter the number of guests")
                    .text("company", r.s("company"), "Enter the company name").text("city", r.s("city"), "Enter the city").check();
            s.list("eventRequests").add(new LinkedHashMap<>(r.body));
            return m("success", success("Request sent", "Our event team will contact you within two working days."));
        });
    }

    private static Object login(Store s, Map<String, Object> a) {
        return m("isSuccess", true, "token", s.newToken(a), "memberId", a.get("memberId"), "profile", details(s, a));
    }

    static Map<String, Object> details(Store s, Map<String, Object> a) {
        return m("name", a.get("name"), "surname", a.get("surname"), "email", a.get("email"),
                "emailPreferences", a.get("emailPreferences"), "additionalEmail", a.get("additionalEmail"),
                "additionalEmailPreferences", a.get("additionalEmailPreferences"), "phoneNumber", a.get("phoneNumber"),
                "country", find(s.list("countries"), "countryId", a.get("countryId")), "city", a.get("city"),
                "zipCode", a.get("zipCode"), "employeeNumber", a.get("employeeNumber"), "departmentNumber", a.get("departmentNumber"),
                "cprNumber", a.get("cprNumber"), "companyName", a.get("companyName"), "trialUser", s.isTrial(a),
                "trialExpire", s.isTrial(a) ? a.get("trialExpire") : null);
    }

    private static Object signup(Store s, Backend.Req r) {
        Map<String, Object> plan = find(s.list("plans"), "code", r.s("regCode"));
        String email = r.s("email"), password = r.s("password");
        Form f = new Form().need("regCode", plan != null, "This sign-up code is not valid")
                .text("name", r.s("name"), "Enter your first name").text("surname", r.s("surname"), "Enter your last name")
                .email("email", email).need("email", email == null || s.accountByEmail(email) == null, "An account with this email already exists")
                .need("repeatEmail", email != null && email.equalsIgnoreCase(r.s("repeatEmail")), "The emails do not match")
                .need("password", password != null && password.length() >= 6, "Use at least 6 characters")
                .need("repeatPassword", password != null && password.equals(r.s("repeatPassword")), "The passwords do not match")
                .text("phoneNumber", r.s("phoneNumber"), "Enter your phone number")
                .need("countryId", find(s.list("countries"), "countryId", r.v("countryId")) != null, "Choose your country")
                .text("city", r.s("city"), "Enter your city").text("zipCode", r.s("zipCode"), "Enter your postal code")
                .need("agreeWithTermsAndConditions", r.flag("agreeWithTermsAndConditions"), "Accept the terms and conditions")
                .need("agreeWithPrivacyPolicy", r.flag("agreeWithPrivacyPolicy"), "Accept the privacy policy");
        if (plan != null) for (Object key : values(plan, "mandatory")) f.text((String) key, r.s((String) key), "This field is required");
        f.check();
        boolean news = r.flag("receiveNewsByEmail");
        List<Object> types = new ArrayList<>();
        for (Map<String, Object> t : s.list("newsletterTypes")) types.add(m("id", t.get("id"), "title", t.get("title"), "enabled", news));
        Map<String, Object> a = m("memberId", Store.nextId(s.list("accounts"), "memberId", 1001), "email", email,
                "password", password, "name", r.s("name"), "surname", r.s("surname"), "phoneNumber", r.s("phoneNumber"),
                "countryId", r.v("countryId"), "city", r.s("city"), "zipCode", r.s("zipCode"), "planId", plan.get("planId"),
                "employeeNumber", r.s("employeeNumber"), "departmentNumber", r.s("departmentNumber"),
                "cprNumber", r.s("cprNumber"), "companyName", r.s("companyName"),
                "emailPreferences", m("sendPrivate", news, "sendBusiness", news),
                "additionalEmailPreferences", m("sendPrivate", false, "sendBusiness", false),
                "newsletters", m("receiveNotifications", news, "types", types));
        if (bool(plan.get("trial"))) a.put("trialExpire", now() + n(plan.get("trialDays")) * 86400);
        s.list("accounts").add(a);
        return login(s, a);
    }

    /** The company plan whose email domain matches, if any. */
    private static Map<String, Object> companyPlan(Store s, String email) {
        for (Map<String, Object> plan : s.list("plans")) {
            if (plan.get("domain") != null && email.toLowerCase().endsWith("@" + plan.get("domain"))) return plan;
        }
        return null;
    }

    private static Map<String, Object> newPlan(Store s, String code) {
        Map<String, Object> plan = find(s.list("plans"), "code", code);
        if (plan == null || bool(plan.get("trial"))) throw field("regCode", "This code is not valid");
        return plan;
    }

    private static void setPlan(Map<String, Object> a, Map<String, Object> plan) {
        a.put("planId", plan.get("planId"));
        a.remove("trialExpire");
        a.remove("pendingPlanId");
    }

    private static Map<String, Object> welcome(Map<String, Object> plan) {
        return success("Welcome to the " + plan.get("title"), String.valueOf(plan.get("description")));
    }

    static void outbox(Store s, String to, String subject, String text) {
        s.list("outbox").add(m("to", to, "subject", subject, "text", text));
    }
}
