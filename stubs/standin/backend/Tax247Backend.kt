// Stand-in for the app's REST backend (the real server can't be had here). A small JDK HTTP server
// on 127.0.0.1 that keeps everything in memory: accounts and tokens, the content of every type
// (started from sample-content.json beside this file), bookmarks and highlights per user, search,
// the PIT computation and subscriptions. What the real server would e-mail is written to its log.
// The app reaches it through the setting in DefaultRouting (system property tax247.baseUrl).
package standin.backend

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Collections
import java.util.UUID
import kotlin.math.max
import kotlin.random.Random

class Tax247Backend(sampleFile: File? = defaultSampleFile()) {

    class User(var email: String, var password: String?, var firstName: String?, var lastName: String?,
               val provider: String? = null) {
        val id = "u-" + UUID.randomUUID().toString().take(8)
        var pending = provider == null
        var code: String? = null
        var requiresPasswordChange = false
        var requiresTokenRefresh = false
        var level = 0
        var productSku: String? = null
        var expiryDate: Long? = null
        val biometrics = mutableMapOf<String, String>()
        val fcmTokens = mutableListOf<String>()
        val bookmarks = mutableMapOf<String, MutableMap<String, Any?>>()
        val highlights = mutableMapOf<String, MutableMap<String, Any?>>()
    }

    private val moshi = Moshi.Builder().build()
    private val mapAdapter = moshi.adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
    private val anyAdapter = moshi.adapter(Any::class.java)

    val log: MutableList<String> = Collections.synchronizedList(mutableListOf())
    val users = mutableMapOf<String, User>()
    private val accessTokens = mutableMapOf<String, String>()
    private val refreshTokens = mutableMapOf<String, String>()
    private val refreshCodes = mutableMapOf<String, String>()
    /** The access token each refresh replaces, by validation code: it ends when the refresh is acknowledged. */
    private val replacedTokens = mutableMapOf<String, String?>()
    private val yahooCodes = mutableMapOf<String, String>()
    /** Content by route segment (news, legislation, act_section ...), each item a JSON object. */
    val content = mutableMapOf<String, MutableList<MutableMap<String, Any?>>>()
    val products = mutableListOf<MutableMap<String, Any?>>()
    val accessLevels = mutableListOf<MutableMap<String, Any?>>()
    /** Purchase tokens that the store has charged; only test code adds to it. */
    val paidPurchaseTokens = mutableSetOf<String>()
    /** The action (VERIFY_NEW / VERIFY_OLD) of every purchase verification, newest last. */
    val purchaseActions: MutableList<String?> = Collections.synchronizedList(mutableListOf())
    /** Every request seen, as "METHOD path?query", newest last. */
    val requests: MutableList<String> = Collections.synchronizedList(mutableListOf())

    private var server: HttpServer? = null
    var port = 0
        private set
    val baseUrl get() = "http://127.0.0.1:$port/"

    init {
        sampleFile?.takeIf { it.exists() }?.let { file ->
            @Suppress("UNCHECKED_CAST")
            val data = mapAdapter.fromJson(file.readText()) as Map<String, Any?>
            // Dates the sample leaves out are set at start, an hour apart, so the content is always recent.
            val now = System.currentTimeMillis()
            (data["content"] as Map<String, List<Map<String, Any?>>>).forEach { (seg, items) ->
                items.forEachIndexed { i, item ->
                    addContent(seg, item.toMutableMap().apply {
                        listOf("last_modification_date", "publication_date", "judgement_date", "issued_date", "start_date")
                            .forEach { if (get(it) == null) put(it, now - (i + 1) * 3600_000L) }
                        if (seg == "tax_event" && get("end_date") == null) put("end_date", now - i * 3600_000L)
                    })
                }
            }
            (data["products"] as List<Map<String, Any?>>).forEach { products.add(it.toMutableMap()) }
            (data["accessLevels"] as List<Map<String, Any?>>).forEach { accessLevels.add(it.toMutableMap()) }
        }
    }

    fun start(port: Int = 0): Tax247Backend {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/") { ex -> synchronized(this) { handle(ex) } }
        s.start()
        server = s
        this.port = s.address.port
        say("listening on $baseUrl")
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun say(line: String) {
        log.add(line)
        println("[backend] $line")
    }

    /** Adds or replaces an item of a content type; numbers are kept as Longs. */
    @Synchronized
    fun addContent(segment: String, item: Map<String, Any?>) {
        val list = content.getOrPut(segment) { mutableListOf() }
        val copy = item.mapValues { (_, v) -> if (v is Double && v == Math.floor(v)) v.toLong() else v }.toMutableMap()
        list.removeAll { it["id"] == copy["id"] }
        list.add(copy)
    }

    /** Marks an item unpublished, as the server's editors would, with a newer modification date. */
    @Synchronized
    fun unpublish(segment: String, id: Long) {
        content[segment]?.firstOrNull { it["id"] == id }?.let {
            it["status"] = "unpublished"
            it["last_modification_date"] = System.currentTimeMillis()
        }
    }

    /** The verification code that the server would have e-mailed last to [email]. */
    fun lastCodeFor(email: String) = users[email.lowercase()]?.code

    // region [HTTP]
    private class Reply(val status: Int, val body: Any?, val headers: Map<String, String> = mapOf(),
                        val contentType: String = "application/json")

    private class Call(val method: String, val path: String, val query: Map<String, String>,
                       val body: Map<String, Any?>, val user: User?, val token: String?)

    private fun handle(ex: HttpExchange) {
        val reply = try {
            val uri = ex.requestURI
            requests.add("${ex.requestMethod} ${uri.rawPath}${uri.rawQuery?.let { "?$it" } ?: ""}")
            val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            @Suppress("UNCHECKED_CAST")
            val body = (if (text.isBlank()) null else anyAdapter.fromJson(text)) as? Map<String, Any?> ?: mapOf()
            val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
            val user = token?.let { accessTokens[it] }?.let { users[it] }
            route(Call(ex.requestMethod, uri.path.trimStart('/'), parseQuery(uri.rawQuery), body, user, token))
        } catch (e: Exception) {
            say("error: $e")
            fail(500, e.toString())
        }
        val bytes = if (reply.body is String && reply.contentType != "application/json")
            (reply.body as String).toByteArray() else anyAdapter.toJson(reply.body).toByteArray()
        reply.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
        ex.responseHeaders.add("Content-Type", reply.contentType)
        ex.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun parseQuery(raw: String?): Map<String, String> = raw?.split("&")?.filter { it.isNotEmpty() }
        ?.associate { part ->
            val (k, v) = (part.split("=", limit = 2) + "").take(2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        } ?: mapOf()

    private fun ok(result: Any?, message: String = "OK") =
        Reply(200, mapOf("success" to true, "message" to message, "result" to result, "errors" to listOf<Any>()))

    private fun fail(status: Int, message: String, headers: Map<String, String> = mapOf()) =
        Reply(status, mapOf("success" to false, "message" to message, "result" to false,
            "errors" to listOf(mapOf("message" to message, "code" to status.toString()))), headers)

    private val unauthorized get() = fail(401, "invalid_token",
        mapOf("WWW-Authenticate" to "Bearer error=\"invalid_token\""))

    private fun paged(items: List<Any?>, page: Int, size: Int, wrap: Boolean): Reply {
        val pageSize = if (size > 0) size else 30
        val pages = (items.size + pageSize - 1) / pageSize
        val slice = items.drop(page * pageSize).take(pageSize)
        val result: Any = if (wrap) mapOf("data" to slice, "all_categories" to listOf<Any>()) else slice
        return Reply(200, mapOf("success" to true, "message" to "OK", "result" to result, "errors" to listOf<Any>(),
            "current_page" to page, "pages" to pages, "number_of_items" to items.size,
            "next_page" to (if (page + 1 < pages) page + 1 else null),
            "previous_page" to (if (page > 0) page - 1 else null)))
    }

    private fun route(c: Call): Reply {
        val p = c.path.removePrefix("api/")
        return when {
            p.startsWith("auth/") && !p.startsWith("auth/subscription") -> auth(c, p.removePrefix("auth/"))
            p.startsWith("yahoo/") -> yahooPage(c, p.removePrefix("yahoo/"))
            c.user == null -> unauthorized
            p.startsWith("content/fetch/") -> contentRoute(c, p.removePrefix("content/fetch/"))
            p == "content/pit/v1/compute" -> ok(computePit(c.body))
            p.startsWith("content/preference/") -> preference(c, p.removePrefix("content/preference/"))
            p == "search" -> ok(search(c.query["query"].orEmpty()))
            p == "search/legislation-search/query" -> ok(legislationSearch(c.query["q"].orEmpty(), c.body))
            p.startsWith("auth/subscription") -> subscription(c, p.removePrefix("auth/subscription").trimStart('/'))
            else -> fail(404, "no route $p")
        }
    }
    // endregion

    // region [Accounts]
    private fun newCode(user: User) {
        user.code = (100000 + Random.nextInt(900000)).toString()
        say("mail to ${user.email}: your verification code is ${user.code}")
    }

    private fun issueTokens(user: User, authMethod: String, provider: String? = null): Map<String, Any?> {
        val access = "at-" + UUID.randomUUID()
        val refresh = "rt-" + UUID.randomUUID()
        accessTokens[access] = user.email
        refreshTokens[refresh] = user.email
        return mapOf("email" to user.email, "authMethod" to authMethod, "accessToken" to access,
            "refreshToken" to refresh, "socialProviderUsed" to provider,
            "loginFlags" to mapOf("requiresPasswordChange" to user.requiresPasswordChange,
                "hasBiometricsEnabled" to user.biometrics.isNotEmpty()))
    }

    private fun auth(c: Call, p: String): Reply {
        val b = c.body
        return when (p) {
            "registration/register" -> {
                val email = (b["email"] as? String)?.lowercase() ?: return fail(400, "Email required")
                val password = b["password"] as? String ?: return fail(400, "Password required")
                if (users[email]?.pending == false) return fail(409, "An account with this email already exists")
                val user = User(email, password, b["first_name"] as? String, b["last_name"] as? String)
                users[email] = user
                newCode(user)
                ok("Registration successful. A verification code was sent to $email")
            }
            "registration/verify-registration" -> {
                val user = users[(b["email"] as? String)?.lowercase()] ?: return fail(404, "Unknown user")
                if (user.code == null || user.code != b["code"]?.toString()) return fail(400, "Invalid verification code")
                user.pending = false
                user.code = null
                ok("Account verified")
            }
            "registration/resend-verification" -> {
                val user = users[(b["email"] as? String)?.lowercase()] ?: return fail(404, "Unknown user")
                newCode(user)
                ok("A new verification code was sent")
            }
            "login/basic/check-username" -> {
                val user = users[(b["primaryIdentifier"] as? String)?.lowercase()]
                    ?: return fail(404, "No account exists for this email")
                when {
                    user.provider != null -> fail(400, "Log in with ${user.provider}", mapOf("PROVIDER" to user.provider))
                    // A pending account exists: the login that follows asks for its verification.
                    else -> ok(true)
                }
            }
            "login" -> login(b)
            "login/yahoo/prep" -> {
                val state = b["state"] as? String ?: ""
                ok("${baseUrl}api/yahoo/authorize?state=$state")
            }
            "login/reset-password" -> {
                val user = users[(b["email"] as? String)?.lowercase()] ?: return fail(404, "No account exists for this email")
                if (user.pending) return fail(400, "Account pending verification", mapOf("pending_verification" to "true"))
                val password = UUID.randomUUID().toString().take(10)
                user.password = password
                user.requiresPasswordChange = true
                say("mail to ${user.email}: your temporary password is $password")
                ok("A temporary password was sent to ${user.email}", "A temporary password was sent to ${user.email}")
            }
            else -> {
                val user = c.user ?: return unauthorized
                authorised(c, p, user)
            }
        }
    }

    private fun login(b: Map<String, Any?>): Reply {
        val first = b["primaryIdentifier"] as? String
        val second = b["secondaryIdentifier"] as? String
        return when (b["loginType"] as? String) {
            "SOCIAL" -> {
                val provider = b["socialProvider"] as? String ?: return fail(400, "Provider required")
                val email = when (provider) {
                    "Yahoo" -> yahooCodes.remove(first) ?: return fail(401, "Invalid authorisation code")
                    // Google's server is not rebuilt: the id token the sign-in hands back names the account.
                    else -> first?.substringAfter("idtoken:", "")?.takeIf { it.contains("@") }
                        ?: return fail(401, "Invalid id token")
                }.lowercase()
                val user = users.getOrPut(email) { User(email, null, null, null, provider) }
                if (user.provider != provider) return fail(400, "Log in with your password")
                ok(issueTokens(user, "SOCIAL", provider))
            }
            "BIOMETRICS" -> {
                val user = users[(b["thirdIdentifier"] as? String)?.lowercase()]
                if (user == null || first == null || user.biometrics[first] != second)
                    return fail(401, "Fingerprint login is not enabled on this device")
                ok(issueTokens(user, "BIOMETRICS"))
            }
            else -> {
                val user = users[first?.lowercase()] ?: return fail(404, "No account exists for this email")
                if (user.pending) return fail(401, "Account pending verification", mapOf("pending_verification" to "true"))
                if (user.provider != null || user.password != second) return fail(401, "Wrong email or password")
                ok(issueTokens(user, "BASIC"))
            }
        }
    }

    private fun authorised(c: Call, p: String, user: User): Reply = when (p) {
        "session/profile" -> ok(mapOf("firstname" to user.firstName, "lastname" to user.lastName,
            "userIdString" to user.id, "organizationName" to null, "requiresTokenRefresh" to user.requiresTokenRefresh,
            "subscriptionInformation" to subscriptionInfo(user)))
        "session/refresh" -> {
            val email = refreshTokens.remove(c.body["refreshToken"] as? String)
            if (email != user.email) fail(401, "Invalid refresh token") else {
                val tokens = issueTokens(user, "BASIC")
                val code = UUID.randomUUID().toString()
                refreshCodes[code] = user.email
                replacedTokens[code] = c.token
                ok(mapOf("validationCode" to code, "token" to mapOf("access_token" to tokens["accessToken"],
                    "refresh_token" to tokens["refreshToken"], "instanceDate" to System.currentTimeMillis().toString(),
                    "session_state" to "active", "expires_in" to "3600")))
            }
        }
        "session/refresh/acknowledge" -> {
            val code = c.body["validationCode"] as? String
            if (refreshCodes.remove(code) == user.email) {
                user.requiresTokenRefresh = false
                // The acknowledgement comes with the new token; the one it replaced ends.
                replacedTokens.remove(code)?.let { accessTokens.remove(it) }
                ok(true)
            } else fail(400, "Unknown validation code")
        }
        "session/logout" -> {
            accessTokens.remove(c.token)
            ok(true)
        }
        "session/deleteAccount" -> {
            users.remove(user.email)
            accessTokens.values.removeAll { it == user.email }
            ok("Account deleted")
        }
        "login/update-password" -> {
            if (user.password == null || user.password != c.body["oldPassword"]) fail(400, "The current password is wrong")
            else {
                user.password = c.body["newPassword"] as? String
                user.requiresPasswordChange = false
                ok("Password changed")
            }
        }
        "fcm/register" -> {
            (c.body["data"] as? String)?.let { user.fcmTokens.add(it) }
            ok(true)
        }
        "registration/register/biometrics" -> {
            val device = c.body["deviceId"] as? String
            val key = c.body["fingerprintKey"] as? String
            if (device == null || key == null) fail(400, "Device required") else {
                user.biometrics[device] = key
                ok(true)
            }
        }
        "registration/register/biometrics/disable" -> {
            user.biometrics.clear()
            ok(true)
        }
        else -> fail(404, "no route auth/$p")
    }

    private fun yahooPage(c: Call, p: String): Reply {
        val state = c.query["state"].orEmpty()
        val callback = "${baseUrl}api/yahoo/auth-callback"
        return when (p) {
            // The provider's sign-in page: the person names the account, the page redirects with a code.
            "authorize" -> {
                // The page asks only for the account's email, with no password, and issues a code
                // for any address given. Yahoo's own sign-in page asks for the account's
                // credentials.
                val email = c.query["email"] ?: return Reply(200, "<html><body><form action=\"authorize\">" +
                    "<input type=\"hidden\" name=\"state\" value=\"$state\"/><input name=\"email\" type=\"email\"/>" +
                    "<button>Sign in</button></form></body></html>", contentType = "text/html")
                if (c.query["deny"] != null) return Reply(302, "", mapOf("Location" to
                    "$callback?error=access_denied&error_description=The+user+refused+access&state=$state"), "text/html")
                val code = "yc-" + UUID.randomUUID().toString().take(8)
                yahooCodes[code] = email
                Reply(302, "", mapOf("Location" to "$callback?code=$code&state=$state"), "text/html")
            }
            else -> Reply(200, "<html><body>Signed in</body></html>", contentType = "text/html")
        }
    }
    // endregion

    // region [Content]
    private fun contentRoute(c: Call, p: String): Reply {
        val segment = p.substringBefore('/')
        val items = content[segment].orEmpty()
        return if (p.endsWith("/all")) {
            val after = c.query["after_date"]?.toLongOrNull()
            val before = c.query["before_date"]?.toLongOrNull()
            val list = items.filter { item ->
                val date = (item["last_modification_date"] as? Number)?.toLong() ?: 0L
                (after == null || date > after) && (before == null || date < before)
            }.sortedBy { (it["last_modification_date"] as? Number)?.toLong() ?: 0L }
            paged(list, c.query["page"]?.toIntOrNull() ?: 0, c.query["size"]?.toIntOrNull() ?: 30, true)
        } else {
            val id = p.substringAfterLast('/').toLongOrNull()
            items.firstOrNull { it["id"] == id && it["status"] == "published" }?.let { ok(it) }
                ?: fail(404, "No $segment with id $id")
        }
    }

    private fun num(map: Map<*, *>?, key: String) = (map?.get(key) as? Number)?.toDouble() ?: 0.0

    /** The rules of the app's PITManager, applied to the amounts of a PITBody. */
    private fun computePit(body: Map<String, Any?>): Map<String, Any?> {
        val earned = body["earnedIncome"] as? Map<*, *>
        val unearned = body["unearnedIncome"] as? Map<*, *>
        val relief = body["relief"] as? Map<*, *>
        val yearly = body["yearlyComputation"] == true
        val months = 12.0
        // Monthly amounts are brought to a year first; the result is given back per month.
        val factor = if (yearly) 1.0 else 12.0
        fun e(k: String) = num(earned, k) * factor
        fun u(k: String) = num(unearned, k) * factor
        fun r(k: String) = num(relief, k) * factor
        val basic = e("basicAllowance")
        val others = e("benefitInKindOthers")
        val earnedTotal = listOf("basicAllowance", "transport", "housing", "benefitInKindAccomodation",
            "otherIncome", "tradeProfit").sumOf { e(it) } + (if (others > 0) others * 0.05 else others)
        val unearnedTotal = listOf("rentalIncome", "interestReceivedGross", "royaltyTrademark", "dividend",
            "directorFee", "otherIncome").sumOf { u(it) }
        val franked = u("interestReceivedGross") + u("royaltyTrademark") + u("dividend")
        val adjusted = earnedTotal + unearnedTotal - franked
        val consolidated = if (adjusted > 0) 0.2 * adjusted + max(max(0.01 * adjusted, months * 200000 / 12), 0.0) else 0.0
        val nhf = if (relief?.get("nhfContribution") == true) 0.025 * basic else 0.0
        val pension = if (relief?.get("pensionContribution") == true)
            (basic + e("housing") + e("transport")) * 0.08 + r("additionalPensionContribution") else 0.0
        val children = num(relief, "childAllowance")
        val childRelief = if (children < 5) 10000.0 / 4 * children else 10000.0
        val dependents = num(relief, "dependentRelativeAllowance")
        val dependentRelief = if (dependents < 3) 4000.0 / 2 * dependents else 4000.0
        val health = r("healthInsuranceScheme")
        val freePay = r("lifeAssurancePremium") + health + r("otherRelief") + r("interestOnMortgage") +
            consolidated + nhf + pension + childRelief + dependentRelief
        var taxable = adjusted - freePay
        val taxableIncome = taxable
        var payable = adjusted * 0.01
        if (taxable >= 0) {
            payable = 0.0
            for ((band, rate) in listOf(300000.0 to 0.07, 300000.0 to 0.11, 500000.0 to 0.15, 500000.0 to 0.19,
                    1600000.0 to 0.21, Double.POSITIVE_INFINITY to 0.24)) {
                if (taxable > 0) {
                    payable += rate * (if (band > taxable) taxable else band)
                    taxable -= band
                }
            }
        }
        val credits = r("otherTaxCredits")
        val netPayable = payable + franked * 0.1 - (credits + r("totalWithholdingTaxSuffered"))
        val deductions = nhf + health + netPayable + pension
        val per = if (yearly) 1.0 else 12.0
        return mapOf("adjustedIncome" to adjusted / per, "childrenRelief" to childRelief / per,
            "consolidatedRelief" to consolidated / per, "dependentRelief" to dependentRelief / per,
            "duration" to (if (yearly) "Yearly" else "Monthly"), "freePay" to freePay / per,
            "grossSalary" to adjusted / per, "netPay" to (adjusted - deductions) / per,
            "netPayableTax" to netPayable / per, "nhf" to nhf / per, "payableTax" to payable / per,
            "pension" to pension / per, "taxCredit" to credits / per, "taxableIncome" to taxableIncome / per,
            "totalDeductions" to deductions / per, "yearly" to yearly, "numberOfMonths" to months.toInt())
    }
    // endregion

    // region [Preferences]
    private fun preference(c: Call, p: String): Reply {
        val user = c.user!!
        val store = if (p.startsWith("bookmarks")) user.bookmarks else user.highlights
        return if (p.endsWith("/update")) {
            @Suppress("UNCHECKED_CAST")
            val items = c.body["items"] as? List<Map<String, Any?>> ?: listOf()
            ok(items.map { item ->
                val key = item["key"] as? String ?: UUID.randomUUID().toString()
                store[key] = item.toMutableMap().apply { put("key", key); put("userId", user.id) }
                mapOf("data_id" to (item["dataId"] as? Number)?.toLong(), "key" to key)
            })
        } else {
            val after = (c.body["after_date"] as? Number)?.toLong() ?: 0L
            val list = store.values.filter { (((it["date"] as? Number)?.toLong()) ?: 0L) > after }
                .sortedBy { (it["date"] as? Number)?.toLong() ?: 0L }
            paged(list, (c.body["page"] as? Number)?.toInt() ?: 0, (c.body["size"] as? Number)?.toInt() ?: 30, false)
        }
    }
    // endregion

    // region [Search]
    private fun text(item: Map<String, Any?>) = listOf("title", "synopsis", "content_html", "content")
        .mapNotNull { item[it] as? String }.joinToString(" ").replace(Regex("<[^>]*>"), " ")

    private fun highlight(text: String, query: String): String {
        val at = text.indexOf(query, ignoreCase = true)
        return if (at < 0) text.take(120) else text.substring(max(0, at - 40), minOf(text.length, at + query.length + 80))
    }

    private fun search(query: String): List<Map<String, Any?>> {
        if (query.isBlank()) return listOf()
        return content.flatMap { (segment, items) ->
            items.filter { it["status"] == "published" && text(it).contains(query, ignoreCase = true) }.map { item ->
                val id = (item["id"] as Number).toLong()
                val meta = mutableMapOf<String, Any?>("contentId" to id)
                when (segment) {
                    "act_section" -> sectionMeta(meta, item)
                    "sub_section" -> {
                        val section = content["act_section"]?.firstOrNull { it["id"] == item["section"] }
                        section?.let { sectionMeta(meta, it) }
                        meta["subSectionNumber"] = item["sub_section_number"]
                        meta["subSectionIndex"] = subSectionIndex(item)
                    }
                    "schedule", "sublegislation" -> meta["legislationId"] = item["legislation"]
                }
                mapOf("id" to "$segment-$id", "title" to (item["title"] ?: item["sub_section_number_string"]),
                    "contentHighlight" to highlight(text(item), query), "contentType" to segment,
                    "contentId" to id, "Metadata" to meta)
            }
        }
    }

    // The app's index of a section or subsection is its sort value (ActSection.sectionIndex, ActSubSection.subSectionIndex).
    private fun sectionIndex(section: Map<String, Any?>) = (section["section_sort"] as? Number)?.toLong() ?: 0L

    private fun subSectionIndex(sub: Map<String, Any?>) = (sub["sub_section_sort"] as? Number)?.toLong() ?: 0L

    private fun sectionMeta(meta: MutableMap<String, Any?>, section: Map<String, Any?>) {
        val legislation = content["legislation"]?.firstOrNull { it["id"] == section["legislation"] }
        meta["legislationId"] = section["legislation"]
        meta["legislationTitle"] = legislation?.get("title")
        meta["sectionId"] = section["id"]
        meta["sectionNumber"] = section["section_number"]
        meta["sectionIndex"] = sectionIndex(section)
    }

    private fun legislationSearch(query: String, body: Map<String, Any?>): Map<String, Any?> {
        @Suppress("UNCHECKED_CAST")
        val types = (body["contentTypes"] as? List<String>)?.takeIf { it.isNotEmpty() }
            ?: listOf("legislation", "act_section", "sub_section", "schedule", "sublegislation")
        val exact = body["exactMatch"] == true
        fun matches(item: Map<String, Any?>): Boolean {
            val t = text(item)
            return if (exact) Regex("\\b${Regex.escape(query)}\\b", RegexOption.IGNORE_CASE).containsMatchIn(t)
            else query.split(" ").filter { it.isNotBlank() }.all { t.contains(it, ignoreCase = true) }
        }
        val found = if (query.isBlank()) listOf() else types.flatMap { type ->
            content[type].orEmpty().filter { it["status"] == "published" && matches(it) }.map { item ->
                // A subsection belongs to its legislation through its section.
                val section = if (type == "act_section") item else if (type == "sub_section")
                    content["act_section"]?.firstOrNull { it["id"] == item["section"] } else null
                val sub = if (type == "sub_section") item else null
                val legislationId = if (type == "legislation") item["id"] else section?.get("legislation") ?: item["legislation"]
                val legislation = content["legislation"]?.firstOrNull { it["id"] == legislationId }
                mapOf("id" to "$type-${item["id"]}", "content_id" to item["id"], "content_type" to type,
                    "legislation_id" to legislationId, "in_legislation_title" to legislation?.get("title"),
                    "acronym_2cc" to legislation?.get("acronym"), "title_2cc" to (item["title"] ?: section?.get("title")),
                    "section_id" to section?.get("id"),
                    "section_label" to section?.get("section_label"), "section_number" to section?.get("section_number"),
                    "in_section_title" to section?.get("title"),
                    "section_index" to section?.let { sectionIndex(it) },
                    "subsection_id" to sub?.get("id"), "subsection_label" to sub?.get("sub_section_number_string"),
                    "subsection_number" to sub?.get("sub_section_number"), "subsection_index" to sub?.let { subSectionIndex(it) },
                    "contentHighlight" to highlight(text(item), query))
            }
        }
        val size = (body["page_size"] as? Number)?.toInt()?.takeIf { it > 0 } ?: 10
        val page = (body["page"] as? Number)?.toInt() ?: 0
        val slice = found.drop(page * size).take(size)
        return mapOf("numberOfPages" to (found.size + size - 1) / size, "totalRecordCount" to found.size,
            "currentPage" to page, "recordCount" to slice.size, "items" to slice)
    }
    // endregion

    // region [Subscription]
    private fun subscriptionInfo(user: User): Map<String, Any?> {
        val active = user.level > 0 && (user.expiryDate ?: 0) > System.currentTimeMillis()
        return mapOf("subscriptionLevelNumber" to (if (active) user.level else 0), "productSku" to user.productSku,
            "startDate" to null, "expiryDate" to user.expiryDate, "isActive" to active)
    }

    private fun subscription(c: Call, p: String): Reply {
        val user = c.user!!
        return when (p) {
            "" -> ok(subscriptionInfo(user))
            "products" -> if (c.query["source"] == null) fail(400, "source required")
                else ok(products.filter { it["source"] == c.query["source"] })
            "content-type/access" -> ok(accessLevels)
            "google/purchase" -> {
                purchaseActions.add(c.body["action"] as? String)
                @Suppress("UNCHECKED_CAST")
                val purchases = c.body["purchases"] as? List<Map<String, Any?>> ?: listOf()
                // Billing services are not rebuilt: a purchase counts only when the store charged its token.
                val (paid, unpaid) = purchases.partition { it["token"] in paidPurchaseTokens }
                paid.forEach { purchase ->
                    val product = products.firstOrNull { it["sku"] == purchase["productSku"] }
                    user.level = (product?.get("levelNumber") as? Number)?.toInt() ?: 1000
                    user.productSku = purchase["productSku"] as? String
                    val months = (product?.get("months") as? Number)?.toInt() ?: 1
                    user.expiryDate = System.currentTimeMillis() + months * 30L * 24 * 3600 * 1000
                }
                ok(mapOf("purchasesVerified" to paid.map { it["token"] }, "purchasesUnVerified" to unpaid.map { it["token"] }))
            }
            else -> fail(404, "no route subscription/$p")
        }
    }
    // endregion

    companion object {
        fun defaultSampleFile() = File(System.getProperty("tax247.backend.sample", "stubs/standin/backend/sample-content.json"))

        /** Runs the stand-in alone: `main [port]`. */
        @JvmStatic
        fun main(args: Array<String>) {
            Tax247Backend().start(args.firstOrNull()?.toInt() ?: 0)
        }
    }
}
