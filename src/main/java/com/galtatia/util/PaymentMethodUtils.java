/*
 * Keeps the app's catalog of payment methods as JSON in app settings and turns it into the list
 * shown to the user. Loading falls back to a bundled asset when nothing is stored. The list is
 * then decorated with stored wallet balances and saved food cards, and single entries are
 * rewritten when card or net-banking options arrive from the Citrus SDK. Only
 * savePaymentMethods(Context, List) rebuilds the two static lookup maps keyed by option code and
 * recomputes the PayPal option code. So getPaymentOptionFromCode,
 * getPaymentMethodFromPaymentOptionCode and getPaypalOptionCode reflect the last list saved that
 * way, minus any codes dropped by removePaymentOption. The class also stores saved-card lists
 * under PREF_CITRUS_CARDS, keeps the customer's linked wallet codes in PREF_USER_DATA, and decides
 * which options use the unified payment flow.
 */
package com.galtatia.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.widget.Toast;

import com.citrus.sdk.payment.CreditCardOption;
import com.citrus.sdk.payment.DebitCardOption;
import com.citrus.sdk.payment.NetbankingOption;
import com.fr.settings.AppSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galtatia.R;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.meta.Meta;
import com.galtatia.models.payment.PaymentMethod;
import com.galtatia.models.payment.PaymentMethodType;
import com.galtatia.models.payment.PaymentOption;
import com.galtatia.models.payment.sodexo.SodexoSavedCardDetails;
import com.galtatia.models.paytm.CardDetail;
import com.galtatia.ponchopayments.models.LinkWalletResponse;
import com.galtatia.ponchopayments.utils.CommonUtils;
import com.galtatia.ponchopayments.utils.PaymentConstants;
import com.galtatia.ponchopayments.utils.StatusEnum;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentMethodUtils {
    /**
     * Value held by paypalOptionCode when neither PAYPAL_LP nor PAYPAL_RT is in the lookup map, so
     * callers compare against this constant rather than null.
     */
    public static final String NO_PAYPAL = "NO-PAYPAL";
    /**
     * Shared, mutable list: getWalletCodesForPresence appends the current PayPal option code to
     * it, including NO-PAYPAL, once for each distinct value seen, so it can grow over the process
     * lifetime.
     */
    private static final List<String> walletCodesForPresence = new ArrayList<>(Arrays.asList
            ( "WAL106", "WAL107", "WAL104",
                    "WAL101"));
    private static final String TAG = PaymentMethodUtils.class.getSimpleName();
    /**
     * Replaced wholesale by makePaymentOptionHashMap; until a list is saved through
     * savePaymentMethods(Context, List) in this process it is empty, and every lookup returns
     * null.
     */
    private static Map<String, PaymentOption> paymentOptionAndCodeMap = new HashMap<>();
    /**
     * Maps each option code to the method that contains it; if two methods share an option code,
     * the one iterated later wins.
     */
    private static Map<String, PaymentMethod> paymentMethodAndOptionCodeMap =
            new HashMap<>();
    /**
     * Starts as NO_PAYPAL and changes only when doPaypalWork runs after the maps are rebuilt.
     */
    private static String paypalOptionCode = NO_PAYPAL;

    /**
     * Normalises an empty stored card list: when the stored value parses to null or to no entries
     * (for example "[]"), it is reset to the empty string; a non-empty list is left untouched.
     */
    public static void clearPaytmSavedCard(Context context) {
        List<PaymentMethodType> paymentMethodTypes = getWalletPaymentOptions(context);
        if (paymentMethodTypes == null || paymentMethodTypes.size() == 0) {
            AppSettings.setValue(context, "PREF_CITRUS_CARDS", "");
        }

    }

    /**
     * Must run after the maps are rebuilt because it reads paymentOptionAndCodeMap. PAYPAL_LP is
     * preferred; PAYPAL_RT is used only when PAYPAL_LP is absent.
     */
    private static void doPaypalWork() {
        PaymentOption paypalOption = getPaymentOptionFromCode("PAYPAL_LP");
        if (paypalOption == null) {
            paypalOption = getPaymentOptionFromCode("PAYPAL_RT");
        }
        if (paypalOption != null) {
            paypalOptionCode = paypalOption.getCode();
        } else {
            paypalOptionCode = NO_PAYPAL;
        }

    }

    /**
     * The checks run in a fixed order: a null option or a null or empty gateway returns false
     * before the code is looked at, even for codes listed below. Next, the two gateway names match
     * ignoring case, then any code containing "UPI-", then the exact-case switch. For example,
     * gateway "X" with code "UPI-collect" gives true, while the same code with an empty gateway
     * gives false. Once the gateway is non-empty, the code must be non-null.
     */
    public static boolean followUnipayPaymentFlow(PaymentOption paymentOption) {
        if (paymentOption == null) return false;

        if (paymentOption.getGateway() == null || paymentOption.getGateway().isEmpty()) return false;

        if (paymentOption.getGateway().equalsIgnoreCase("Paytm::Card") || paymentOption.getGateway().equalsIgnoreCase("Paytm::NetBanking")) {
            return true;
        }

        if (paymentOption.getCode().contains("UPI-")) {
            return true;
        }


        switch (paymentOption.getCode()) {
            case "NETBANK":
            case "WAL102":
            case "WAL104":
            case "WAL105":
            case "PAYTM_APPINVOKE":
            case "UPI101":
            case "UPI102":
            case "UPI103":
            case "ICICI_UPI":
            case "GPAY":
            case "WAL106":
            case "PAYL104":
            case "Credpay":
            case "SODEXO":
            case "Ola::PostPaid":
                return true;
            case "PAYL106" :
                // This code alone depends on the remote-config flag "simpl_unipay_enabled", which
                // is read again on every call, so its answer follows the last activated config.
                return FirebaseRemoteConfig.getInstance().getBoolean("simpl_unipay_enabled");
            case "PAYPAL_RT":
            case "PAYPAL_LP":
                return true;
            default:
                return false;

        }
    }

    /**
     * Matching is exact-case for every scheme except RuPay: "visa", "mcrd", "mtro", "jcb" and
     * "amex" must be lower case, while "DINERS" and "DISCOVER" must be upper case. Anything else,
     * such as "Visa", yields "". A null message throws.
     */
    public static String getCardSchemeName(String message) {
        if (message.equals("visa")) {
            return "VISA";
        } else if (message.equals("mcrd")) {
            return "MASTER_CARD";
        } else if (message.equals("mtro")) {
            return "MAESTRO";
        } else if (message.equals("DINERS")) {
            return "DINERS";
        } else if (message.equals("jcb")) {
            return "JCB";
        } else if (message.equals("amex")) {
            return "AMEX";
        } else if (message.equals("DISCOVER")) {
            return "DISCOVER";
        } else if (message.equalsIgnoreCase("RPAY") || message.equalsIgnoreCase("RUPAY")) {
            return "RUPAY";
        }
        return "";
    }

    /**
     * Returns null for unknown codes or before the maps are first built.
     */
    public static PaymentMethod getPaymentMethodFromPaymentOptionCode(String code) {
        return paymentMethodAndOptionCodeMap.get(code);
    }

    /**
     * Exact-case lookup; null when the code is absent.
     */
    public static PaymentOption getPaymentOptionFromCode(String code) {
        return paymentOptionAndCodeMap.get(code);
    }

    /**
     * Flattens options in method order; every method must have a non-null option list.
     */
    public static List<PaymentOption> getPaymentOptions(List<PaymentMethod> paymentMethods) {
        List<PaymentOption> paymentOptions = new ArrayList<>();
        for (PaymentMethod paymentMethod : paymentMethods) {
            paymentOptions.addAll(paymentMethod.getPayment_options());
        }
        return paymentOptions;
    }

    /**
     * Builds the display list from a fresh load. First, PAYL101 is dropped when the user is not
     * eligible. Then, for each wallet whose balance is stored, its label gets the balance appended
     * and the default option is ticked. Finally, saved food cards are expanded into their own
     * options. defaultPayment must be non-null whenever any balance is stored, and the loaded list
     * must be non-null.
     */
    public static ArrayList<PaymentMethod> getPayments(Context context, PaymentOption defaultPayment) {
        ArrayList<PaymentMethod> paymentMethods = getPaymetMethods(context);

        // "-999" means no stored value for that wallet
        String paytmAmount = CommonUtils.getValue(context, "PREF_USER_PAYTM_WALLET_LINKED", "-999");
        String freeChargeAmount = CommonUtils.getValue(context, "PREF_USER_FREECHARGE_WALLET_LINKED", "-999");
        String amazonPayAmount = CommonUtils.getValue(context, "PREF_AMAZON_WALLET_BALANCE", "-999");
        String airtelPayAmount = CommonUtils.getValue(context, "PREF_AIRTEL_WALLET_BALANCE", "-999");
        // Gson returns null for the empty default, so with no saved cards the food-card expansion
        // at the end is skipped.
        ArrayList<SodexoSavedCardDetails> sodexoCardSaved = new Gson().fromJson(AppSettings.getValue(context, "PREF_SODEXO_SAVED_CARD", ""),
                new TypeToken<List<SodexoSavedCardDetails>>() {
                }.getType());

        String isPaypalEligible = PaymentConstants.PAYPAL_PAYMENT_ELIGIBILITY;

        // Searches methods named "pay later" (ignoring case) and removes every PAYL101 option from
        // them. A method left with no options is removed, and found stops the outer loop only at
        // that point, so a non-empty "pay later" method does not end the search.
        if (!PaymentConstants.IS_SIMPL_ELIGIBLE) {
            boolean found = false;
            for (Iterator<PaymentMethod> iterator = paymentMethods.iterator(); iterator.hasNext() && !found; ) {
                PaymentMethod paymentMethod = iterator.next();
                if (paymentMethod.getName().equalsIgnoreCase("pay later")) {
                    Iterator<PaymentOption> lit = paymentMethod.getPayment_options().iterator();
                    while (lit.hasNext()) {
                        PaymentOption payment_option = lit.next();
                        if (payment_option.getCode().equalsIgnoreCase("PAYL101")) {
                            lit.remove();
                        }
                    }

                    if (paymentMethod.getPayment_options().size() <= 0) {
                        found = true;
                        iterator.remove();
                    }
                }
            }
        }

        // A wallet method is one named "wallet" or whose code contains "wal", ignoring case. For
        // example, an option labelled "Pay" with a stored amount of "120" becomes "Pay (Balance  "
        // plus the rupee string resource plus "120)". Each pass also ticks the option matching the
        // default code, so the default is ticked whenever at least one balance is stored.
        if (!paytmAmount.equalsIgnoreCase("-999")) {
            for (Iterator<PaymentMethod> iterator = paymentMethods.iterator(); iterator.hasNext(); ) {
                PaymentMethod paymentMethod = iterator.next();
                if (paymentMethod.getName().equalsIgnoreCase("wallet") || paymentMethod.getCode().toLowerCase().contains("wal")) {
                    for (PaymentOption paymentOption : paymentMethod.getPayment_options()) {
                        if (paymentOption.getCode().equalsIgnoreCase("WAL101")) {
                            paymentOption.setLabel(paymentOption.getLabel() + " (Balance  " + context.getString(R.string.rupee) + paytmAmount + ")");
                        }
                        if (paymentOption.getCode().equalsIgnoreCase(defaultPayment.getCode())) {
                            paymentOption.setIsChecked(true);
                        }
                    }
                    // Wallet methods whose option list is already empty are dropped here, inside
                    // the balance pass.
                    if (paymentMethod.getPayment_options().size() <= 0) {
                        iterator.remove();
                    }
                }
            }
        }

        // Same pass for WAL104, run only when its balance key holds a stored value.
        if (!freeChargeAmount.equalsIgnoreCase("-999")) {
            for (Iterator<PaymentMethod> iterator = paymentMethods.iterator(); iterator.hasNext(); ) {
                PaymentMethod paymentMethod = iterator.next();
                if (paymentMethod.getName().equalsIgnoreCase("wallet") || paymentMethod.getCode().toLowerCase().contains("wal")) {
                    for (PaymentOption paymentOption : paymentMethod.getPayment_options()) {
                        if (paymentOption.getCode().equalsIgnoreCase("WAL104")) {
                            paymentOption.setLabel(paymentOption.getLabel() + " (Balance  " + context.getString(R.string.rupee) + freeChargeAmount + ")");
                        }
                        if (paymentOption.getCode().equalsIgnoreCase(defaultPayment.getCode())) {
                            paymentOption.setIsChecked(true);
                        }
                    }
                    if (paymentMethod.getPayment_options().size() <= 0) {
                        iterator.remove();
                    }
                }
            }
        }

        // Same pass for WAL106 using its stored balance.
        if (!amazonPayAmount.equalsIgnoreCase("-999")) {
            for (Iterator<PaymentMethod> iterator = paymentMethods.iterator(); iterator.hasNext(); ) {
                PaymentMethod paymentMethod = iterator.next();
                if (paymentMethod.getName().equalsIgnoreCase("wallet") || paymentMethod.getCode().toLowerCase().contains("wal")) {
                    for (PaymentOption paymentOption : paymentMethod.getPayment_options()) {
                        if (paymentOption.getCode().equalsIgnoreCase("WAL106")) {
                            paymentOption.setLabel(paymentOption.getLabel() + " (Balance  " + context.getString(R.string.rupee) + amazonPayAmount + ")");
                        }
                        if (paymentOption.getCode().equalsIgnoreCase(defaultPayment.getCode())) {
                            paymentOption.setIsChecked(true);
                        }
                    }

                    if (paymentMethod.getPayment_options().size() <= 0) {
                        iterator.remove();
                    }
                }
            }
        }

        // Same pass for WAL107 using its stored balance.
        if (!airtelPayAmount.equalsIgnoreCase("-999")) {
            for (Iterator<PaymentMethod> iterator = paymentMethods.iterator(); iterator.hasNext(); ) {
                PaymentMethod paymentMethod = iterator.next();
                if (paymentMethod.getName().equalsIgnoreCase("wallet") || paymentMethod.getCode().toLowerCase().contains("wal")) {
                    for (PaymentOption paymentOption : paymentMethod.getPayment_options()) {
                        if (paymentOption.getCode().equalsIgnoreCase("WAL107")) {
                            paymentOption.setLabel(paymentOption.getLabel() + " (Balance  " + context.getString(R.string.rupee) + airtelPayAmount + ")");
                        }
                        if (paymentOption.getCode().equalsIgnoreCase(defaultPayment.getCode())) {
                            paymentOption.setIsChecked(true);
                        }
                    }

                    if (paymentMethod.getPayment_options().size() <= 0) {
                        iterator.remove();
                    }
                }
            }
        }

        // For each option whose code is FOOD101 or sodexo (ignoring case), one SODEXO option per
        // saved card is built. Each takes the card's source id, masked PAN as label and balance,
        // plus the id of the matched option. The method's existing options are then appended after
        // them. For example, two saved cards and options [FOOD101] become [SODEXO card1, SODEXO
        // card2, FOOD101].
        if (sodexoCardSaved != null) {
            List<PaymentOption> paymentOptions = new ArrayList<>();
            for (PaymentMethod paymentMethod : paymentMethods) {
                for (PaymentOption paymentOption : paymentMethod.getPayment_options()) {
                    if (paymentOption.getCode().toLowerCase().equalsIgnoreCase("FOOD101") || paymentOption.getCode().toLowerCase().equalsIgnoreCase("sodexo")) {
                        for (int i = 0; i < sodexoCardSaved.size(); i++) {
                            PaymentOption payment = new PaymentOption();
                            payment.setSourceId(sodexoCardSaved.get(i).getSourceId());
                            payment.setLabel(sodexoCardSaved.get(i).getCardSourceDetails().getMaskedPan());
                            payment.setCode("SODEXO");
                            payment.setId(paymentOption.getId());
                            payment.setBalance(sodexoCardSaved.get(i).getBalance());
                            paymentOptions.add(payment);
                        }
                        paymentOptions.addAll(paymentMethod.getPayment_options());
                        if (paymentOptions.size()>0)
                        paymentMethod.setPayment_options(paymentOptions);
                        // A new list is started so that the next matching option does not reuse
                        // cards already added.
                        paymentOptions = new ArrayList<>();
                    }
                }
            }
        }

        return paymentMethods;
    }

    /**
     * Reads the stored JSON; if it is absent or parses to no methods, the "payment_methods" array
     * from the bundled asset is used instead. If that fallback throws, the exception is printed
     * and whatever the first parse gave is returned, which can be null or an empty list.
     */
    public static ArrayList<PaymentMethod> getPaymetMethods(Context context) {
        String value = AppSettings.getValue(context, "PREF_PAYMENT_METHODS", "");
        ArrayList<PaymentMethod> paymentMethods = new Gson().fromJson(value,
                new TypeToken<List<PaymentMethod>>() {
                }.getType());

        if (paymentMethods == null || paymentMethods.size() == 0) {
            try {
                JSONObject cashOptions = new JSONObject(readCashPaymentJSON(context));
                LogUtils.verbose(TAG, " CashJSON " + cashOptions);
                String cashOptionsString = cashOptions.getJSONArray("payment_methods").toString();
                paymentMethods = new Gson().fromJson(cashOptionsString,
                        new TypeToken<List<PaymentMethod>>() {
                        }.getType());

                // Persisting the fallback makes later calls read from settings, and through
                // savePaymentMethods it also rebuilds the lookup maps and the PayPal code.
                savePaymentMethods(context, paymentMethods);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return paymentMethods;
    }

    public static String getPaypalOptionCode() {
        return paypalOptionCode;
    }

    /**
     * The response must be a JSON object with "meta" and "data". The card list is stored only when
     * meta reports no error; otherwise meta's message is shown as a toast. "data" is parsed before
     * meta is checked, so a response without it ends in the catch with nothing stored and no
     * toast.
     */
    public static void getSodexoSavedCard(Context context) {
        try {
            String response = ApiManager.getSodexoSavedCard(context);
            JSONObject object = new JSONObject(response);
            Meta meta = new Gson().fromJson(
                    object.getJSONObject("meta").toString(),
                    Meta.class);
            ArrayList<SodexoSavedCardDetails> sodexoCards = new Gson().fromJson(object.getJSONArray("data").toString(),
                    new TypeToken<List<SodexoSavedCardDetails>>() {
                    }.getType());

            if (!meta.isError()) {
                AppSettings.setValue(context, "PREF_SODEXO_SAVED_CARD", new Gson().toJson(sodexoCards));
            } else {
                Toast.makeText(context, meta.getMessage(), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The returned list is the shared static instance, so any change a caller makes to it is seen
     * by later callers.
     */
    public static List<String> getWalletCodesForPresence() {
        if(!walletCodesForPresence.contains(getPaypalOptionCode())){
            walletCodesForPresence.add(getPaypalOptionCode());
        }
        return walletCodesForPresence;
    }

    /**
     * Returns an empty list when nothing is stored, but a stored JSON "null" parses to null, which
     * callers such as clearPaytmSavedCard check for.
     */
    public static List<PaymentMethodType> getWalletPaymentOptions(Context context) {
        String value = AppSettings.getValue(context, "PREF_CITRUS_CARDS", "");

        List<PaymentMethodType> paymentMethodTypes = new ArrayList<>();
        LogUtils.debug("Get Payment Options", value);

        if (!value.equalsIgnoreCase("")) {
            paymentMethodTypes = new Gson().fromJson(value, new TypeToken<List<PaymentMethodType>>() {
            }.getType());

        }

        return paymentMethodTypes;
    }

    /**
     * Returns false as soon as any method named "net banking" or "card" (ignoring case) has zero
     * options; methods with other names are ignored. For example, [Cash with 3 options, Card with
     * 0] gives false. The stored value must parse to a non-null list.
     */
    public static boolean isAllPaymentMethodsPresent(Context activity) {
        ArrayList<String> paymentFiltered = new ArrayList<>();

        String value = AppSettings.getValue(activity, "PREF_PAYMENT_METHODS", "");
        List<PaymentMethod> paymentMethods = new Gson().fromJson(value, new TypeToken<List<PaymentMethod>>() {
        }.getType());

        boolean isPaymentMethodsPresent = true;

        for (int i = 0; i < paymentMethods.size(); i++) {

            if ((paymentMethods.get(i).getName().equalsIgnoreCase("net banking") || paymentMethods.get(i).getName().equalsIgnoreCase("card"))
                    && paymentMethods.get(i).getPayment_options().size() == 0) {

                isPaymentMethodsPresent = false;
            }

        }

        return isPaymentMethodsPresent;
    }

    /**
     * Linear search for a method code equal to "card_citrus" ignoring case; it relies on
     * getPaymetMethods returning a non-null list.
     */
    public static boolean isCitrusEnabled(Context context) {
        ArrayList<PaymentMethod> paymentMethods = getPaymetMethods(context);
        boolean found = false;
        for (int i = 0; i < paymentMethods.size(); i++) {
            if (paymentMethods.get(i).getCode().equalsIgnoreCase("card_citrus")) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * The maps are recreated rather than cleared, so codes missing from the new list disappear.
     * doPaypalWork runs last because it reads the new option map.
     */
    private static void makePaymentOptionHashMap(List<PaymentMethod> paymentMethods) {
        paymentOptionAndCodeMap = new HashMap<>();
        paymentMethodAndOptionCodeMap = new HashMap<>();

        for (PaymentMethod paymentMethod : paymentMethods) {
            for (PaymentOption paymentOption : paymentMethod.getPayment_options()) {
                paymentOptionAndCodeMap.put(paymentOption.getCode(), paymentOption);
                paymentMethodAndOptionCodeMap.put(paymentOption.getCode(), paymentMethod);
            }
        }

        doPaypalWork();
    }

    /**
     * Converts debit and credit card options field by field, with bank and IMPS fields set to "".
     * The scheme is copied only when present, while pgHealth is expected to be non-null. Any other
     * SDK option type still adds an empty PaymentMethodType, so the output always has one entry
     * per input.
     */
    public static List<PaymentMethodType> parsePaymentOptions(List<com.citrus.sdk.payment.PaymentOption> paymentOptions) {

        List<PaymentMethodType> paymentOptionsList = new ArrayList<>();

        for (com.citrus.sdk.payment.PaymentOption paymentOption : paymentOptions) {

            PaymentMethodType paymentOptionModel = new PaymentMethodType();

            if (paymentOption instanceof DebitCardOption) {
                DebitCardOption debitCardOption = (DebitCardOption) paymentOption;

                paymentOptionModel.setBank("");
                paymentOptionModel.setBankCID("");

                paymentOptionModel.setCardExpiry(debitCardOption.getCardExpiry());
                paymentOptionModel.setCardExpiryMonth(debitCardOption.getCardExpiryMonth());
                paymentOptionModel.setCardExpiryYear(debitCardOption.getCardExpiryYear());
                paymentOptionModel.setCardHolderName(debitCardOption.getCardHolderName());
                paymentOptionModel.setCardNumber(debitCardOption.getCardNumber());

                if (debitCardOption.getCardScheme() != null) {
                    paymentOptionModel.setCardScheme(debitCardOption.getCardScheme().name());
                }

                paymentOptionModel.setImpsRegisteredMobile("");
                paymentOptionModel.setMmid("");
                paymentOptionModel.setName(debitCardOption.getName());

                paymentOptionModel.setPgHealth(debitCardOption.getPgHealth().name());
                paymentOptionModel.setType("Debit");
                paymentOptionModel.setToken(debitCardOption.getToken());

            } else if (paymentOption instanceof CreditCardOption) {
                CreditCardOption creditCardOption = (CreditCardOption) paymentOption;

                paymentOptionModel.setBank("");
                paymentOptionModel.setBankCID("");

                paymentOptionModel.setCardExpiry(creditCardOption.getCardExpiry());
                paymentOptionModel.setCardExpiryMonth(creditCardOption.getCardExpiryMonth());
                paymentOptionModel.setCardExpiryYear(creditCardOption.getCardExpiryYear());

                paymentOptionModel.setCardHolderName(creditCardOption.getCardHolderName());
                paymentOptionModel.setCardNumber(creditCardOption.getCardNumber());

                if (creditCardOption.getCardScheme() != null) {
                    paymentOptionModel.setCardScheme(creditCardOption.getCardScheme().name());
                }

                paymentOptionModel.setImpsRegisteredMobile("");
                paymentOptionModel.setMmid("");
                paymentOptionModel.setName(creditCardOption.getName());

                paymentOptionModel.setPgHealth(creditCardOption.getPgHealth().name());
                paymentOptionModel.setType("Credit");
                paymentOptionModel.setToken(creditCardOption.getToken());
            }

            paymentOptionsList.add(paymentOptionModel);
        }

        return paymentOptionsList;

    }

    /**
     * The card id is stored as text in the mmid field, the scheme fills both scheme and type, and
     * the holder name is fixed text because CardDetail supplies none.
     */
    private static List<PaymentMethodType> parsePaymentOptionsInPayTm(List<CardDetail> paymentOptions) {

        List<PaymentMethodType> paymentOptionsList = new ArrayList<>();

        for (CardDetail paymentOption : paymentOptions) {

            PaymentMethodType paymentOptionModel = new PaymentMethodType();
            paymentOptionModel.setCardScheme(paymentOption.getCardScheme());
            paymentOptionModel.setCardNumber(paymentOption.getCardNumber());
            paymentOptionModel.setMmid("" + paymentOption.getCardId());
            paymentOptionModel.setType(paymentOption.getCardScheme());
            paymentOptionModel.setBankCID("");
            paymentOptionModel.setCardHolderName("Card Holder Name");
            paymentOptionsList.add(paymentOptionModel);
        }

        return paymentOptionsList;

    }

    /**
     * Lines are joined without separators, which keeps JSON valid since line breaks in JSON are
     * only whitespace. Missing assets and read errors are thrown to the caller.
     */
    public static String readCashPaymentJSON(Context context) throws Exception {
        StringBuilder stringBuilder = new StringBuilder();

        AssetManager assetManager = context.getAssets();

        InputStream inputStream = assetManager.open("cashjson.txt");

        BufferedReader bufferedReader = null;
        bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));

        String mLine;
        while ((mLine = bufferedReader.readLine()) != null) {
            stringBuilder.append(mLine);
        }

        bufferedReader.close();


        return stringBuilder.toString();
    }

    /**
     * In each method, only the first option whose code matches ignoring case is removed, and
     * methods left empty stay in the list. The map entries are removed only under the exact code
     * string given. Nothing is persisted.
     */
    public static ArrayList<PaymentMethod> removePaymentOption(String paymentOptionCode, ArrayList<PaymentMethod> paymentMethods) {


        for (PaymentMethod paymentMethod : paymentMethods) {

            for (Iterator<PaymentOption> iterator = paymentMethod.getPayment_options().iterator(); iterator.hasNext(); ) {
                PaymentOption paymentOption = iterator.next();

                if (paymentOptionCode.equalsIgnoreCase(paymentOption.getCode())) {
                    iterator.remove();
                    break;
                }
            }
        }

        paymentOptionAndCodeMap.remove(paymentOptionCode);
        paymentMethodAndOptionCodeMap.remove(paymentOptionCode);

        return paymentMethods;
    }

    /**
     * Overwrites the whole PREF_CITRUS_CARDS value with the serialised list.
     */
    public static void saveCitrusPaymentMethodTypes(Context context,
                                                    List<PaymentMethodType> paymentMethodTypes) {
        String value = new Gson().toJson(paymentMethodTypes);
        AppSettings.setValue(context, "PREF_CITRUS_CARDS", value);
    }

    /**
     * Every stored method whose name equals paymentName ignoring case is replaced with the method
     * parsed from jsonString. If none match, nothing is added. The lookup maps are not rebuilt
     * here, and the stored list must already exist.
     */
    public static void savePaymentMethods(Context context, String jsonString, String paymentName) {
        ArrayList<String> paymentFiltered = new ArrayList<>();

        String value = AppSettings.getValue(context, "PREF_PAYMENT_METHODS", "");
        List<PaymentMethod> paymentMethods = new Gson().fromJson(value, new TypeToken<List<PaymentMethod>>() {
        }.getType());
        PaymentMethod paymentMethod = new Gson().fromJson(jsonString, PaymentMethod.class);

        for (int i = 0; i < paymentMethods.size(); i++) {
            if (paymentMethods.get(i).getName().equalsIgnoreCase(paymentName)) {
                paymentMethods.set(i, paymentMethod);
            }
        }

        value = new Gson().toJson(paymentMethods);

        AppSettings.setValue(context, "PREF_PAYMENT_METHODS", value);

        LogUtils.debug("Payment Methods", value);

    }

    /**
     * Stores the converted types but logs the raw SDK options.
     */
    public static void saveWalletPaymentOptions(Context context, List<com.citrus.sdk.payment.PaymentOption> paymentOptions) {

        String value = new Gson().toJson(parsePaymentOptions(paymentOptions));
        AppSettings.setValue(context, "PREF_CITRUS_CARDS", value);
        LogUtils.debug("Wallet Payment Options", new Gson().toJson(paymentOptions));

    }

    public static void saveWalletPaymentOptionsInPayTm(Context context, List<CardDetail> paymentOptions) {

        String value = new Gson().toJson(parsePaymentOptionsInPayTm(paymentOptions));
        AppSettings.setValue(context, "PREF_CITRUS_CARDS", value);

    }

    /**
     * Resets the stored "Card" method to one with no options; the id is written as the string "2".
     */
    public static void setCardOptions(Context context) {
        JSONObject payment = new JSONObject();
        try {
            payment.put("name", "Card");
            payment.put("label", "Card");
            payment.put("id", "2");
            payment.put("payment_options", new JSONArray());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        savePaymentMethods(context, payment.toString(), "Card");

    }

    /**
     * Writes a fixed seed list directly: Cash with three change options, plus Card and Net Banking
     * with none. It bypasses savePaymentMethods, so the lookup maps are not rebuilt.
     */
    public static void setDefaultPaymentMethods(Context context) {
        AppSettings.setValue(context, "PREF_PAYMENT_METHODS", "[{\"id\":1,\"name\":\"Cash\",\"label\":\"Cash\",\"sequence\":10,\"payment_options\":[{\"id\":2,\"name\":\"Bring change of 500\",\"label\":\"500\",\"photo\":\"http://assets.shop.example/missing/missing.png\"},{\"id\":3,\"name\":\"Bring change of 1000\",\"label\":\"1000\",\"photo\":\"http://assets.shop.example/missing/missing.png\"},{\"id\":1,\"name\":\"Bring change of 100\",\"label\":\"100\",\"photo\":\"http://assets.shop.example/missing/missing.png\"}]},{\"id\":2,\"name\":\"Card\",\"label\":\"Card\",\"sequence\":11,\"payment_options\":[]},{\"id\":2,\"name\":\"Net Banking\",\"label\":\"Net Banking\",\"sequence\":12,\"payment_options\":[]}]");
    }

    /**
     * Option ids are list positions as strings, "0" to "n-1". If a JSONException occurs, the
     * partly built object is still saved. The lower-case name passed on matches the stored "Net
     * Banking" because savePaymentMethods compares ignoring case.
     */
    public static void setNetBankingOptions(Context context, ArrayList<NetbankingOption> paymentOptions) {
        JSONObject payment = new JSONObject();
        try {
            payment.put("name", "Net Banking");
            payment.put("label", "Net Banking");
            payment.put("id", "3");

            JSONArray paymentOptionsArray = new JSONArray();

            for (int i = 0; i < paymentOptions.size(); i++) {
                JSONObject option = new JSONObject();
                NetbankingOption netbankingOption = paymentOptions.get(i);

                option.put("id", "" + i);
                option.put("bankCID", netbankingOption.getBankCID());
                option.put("image", "");
                option.put("label", netbankingOption.getBankName());
                option.put("name", netbankingOption.getBankName());
                paymentOptionsArray.put(option);
            }

            payment.put("payment_options", paymentOptionsArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        savePaymentMethods(context, payment.toString(), "net banking");
    }

    /**
     * Does nothing, and saves nothing, when the customer has no linked array. With exactly one
     * linked wallet, the array is emptied without comparing it to code. Otherwise, entries equal
     * to code ignoring case are dropped and exact duplicates are collapsed, keeping first-seen
     * order. The updated customer is then saved as JSON.
     */
    public static void updateCustomerDelinkWalletDetails(Context context, Customer customer, String code) {
        if (customer.getLinked_wallets() == null) return;

        code = code.toLowerCase();

        if (customer.getLinked_wallets().length == 1) {
            customer.setLinked_wallets(new String[0]);
        } else {
            Set<String> distinctLinkedCodes = new HashSet<>();
            List<String> distinctLinkedCustomerWallets = new ArrayList<>();
            for (String linkedParam : customer.getLinked_wallets()) {
                if(!linkedParam.equalsIgnoreCase(code) && !distinctLinkedCodes.contains(linkedParam)) {
                    distinctLinkedCustomerWallets.add(linkedParam);
                    distinctLinkedCodes.add(linkedParam);
                }
            }
            customer.setLinked_wallets(distinctLinkedCustomerWallets.toArray(new String[0]));
        }
        AppSettings.setValue(context, "PREF_USER_DATA", new Gson().toJson(customer, Customer.class));
    }

    /**
     * With an empty array, the result is just the lower-cased code. Otherwise, existing exact
     * duplicates are collapsed and code is appended after them. For example, ["x","x","y"] with
     * "Z" becomes ["x","y","z"].
     */
    public static void updateCustomerLinkedWallets(Context context, Customer customer, String code) {
        if (customer.getLinked_wallets() == null) return;

        code = code.toLowerCase();

        if (customer.getLinked_wallets().length == 0) {
            customer.setLinked_wallets(new String[]{code});
        } else {
            Set<String> distinctLinkedCodes = new HashSet<>();
            List<String> distinctLinkedCustomerWallets = new ArrayList<>();
            for (String linkedParam : customer.getLinked_wallets()) {
                if(!distinctLinkedCodes.contains(linkedParam)){
                    distinctLinkedCustomerWallets.add(linkedParam);
                    distinctLinkedCodes.add(linkedParam);
                }
            }
            distinctLinkedCustomerWallets.add(code);
            customer.setLinked_wallets(distinctLinkedCustomerWallets.toArray(new String[0]));
        }
        AppSettings.setValue(context, "PREF_USER_DATA", new Gson().toJson(customer, Customer.class));
    }

    /**
     * Stores the response's useful data as the saved-card JSON only when the status code equals
     * the success code; any other status leaves the stored cards as they are.
     */
    public static void getSodexoSavedCard(Context context, LinkWalletResponse response) {
        if (response.getStatus().getStatusCode() == StatusEnum.SUCCESS_CODE.getCode()) {
            AppSettings.setValue(context, "PREF_SODEXO_SAVED_CARD", (String) response.getUsefulData());
        }


    }


    /**
     * The only save path that also rebuilds the code lookup maps and the PayPal code, so it must
     * run before those getters can return anything.
     */
    public static void savePaymentMethods(Context context, List<PaymentMethod> paymentMethods) {
        String value = new Gson().toJson(paymentMethods);

        AppSettings.setValue(context, "PREF_PAYMENT_METHODS", value);

        LogUtils.debug("Payment Methods", value);
        makePaymentOptionHashMap(paymentMethods);
    }

    /**
     * Returns a fixed merchant name that does not depend on any stored setting.
     */
    public static String getMerchantName() {
        return "Lunchly";
    }
}
