/*
 * Drives the login and sign-up flow. Each public entry point records the request in flight in
 * runningCallCode and starts a call on AccountsRepository. The shared response LiveData is routed
 * back through handleResponse, which uses that code to pick the next step. Results reach the UI
 * only as LiveData: toast text, a received OTP, a resend countdown and integer action codes on
 * getAction. A successful OTP, Truecaller or Google login then loads customer details through
 * CustomerRepository. Its taskDone signal finishes the flow in handleGetCustomer or, once
 * getCustomerUpdated has been called, goes to customerUpdateLiveData instead.
 */
package com.galtatia.viewmodels;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.CountDownTimer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.galtatia.FCMMessagingService;
import com.galtatia.R;
import com.galtatia.address.util.AddressUtils;
import com.galtatia.bottomStripDetails.BottomStripRepository;
import com.galtatia.launcher.SplashActivity;
import com.galtatia.models.meta.Meta;
import com.galtatia.repositories.AccountsRepository;
import com.galtatia.repositories.CustomerRepository;
import com.galtatia.util.LogUtils;
import com.galtatia.util.SessionUtil;
import com.galtatia.viewmodels.abs.AbsViewModel;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueProfile;
import com.truecaller.android.sdk.TruecallerSDK;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;

import javax.inject.Inject;

import dagger.hilt.android.lifecycle.HiltViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

@HiltViewModel
public class AccountsViewModel extends AbsViewModel {

    /**
     * Wraps the Application passed to the constructor; AccountsRepository receives the reference
     * itself, while the other uses dereference it with get().
     */
    private WeakReference<Context> mContext;
    private MutableLiveData<String> toastLiveData;
    private MutableLiveData<String> otpLiveData;
    /**
     * Carries integer action codes for the screen: 2, 3, 4 and 6 come from handleResponse and
     * handleGetCustomer, and handleNavigation can push any value.
     */
    private MediatorLiveData<Integer> actionMedLiveData;
    private MutableLiveData<Integer> otpTimerLiveData;
    private MediatorLiveData<Boolean> customerUpdateLiveData;
    private final CustomerRepository customerRepository;
    private CountDownTimer countDownTimer;
    private MediatorLiveData<Boolean> isNewCustomerLiveData;
    private MediatorLiveData<Integer> lastOrderDaysLiveData;
    private final AccountsRepository accountsRepository;
    private final BottomStripRepository bottomStripRepository;

    private String phone_no;
    private String email;
    private HashMap<String, String> signUpParams;
    /**
     * String resource id for the OTP screen, or -1 for none; it becomes
     * R.string.login_with_password only when a phone-status check returns 200.
     */
    private int otpScreenTextId = -1;
    private SmsRetrieverClient smsRetrieverClient;
    /**
     * Holds which request the next repository response belongs to, as one of the CALL_ constants,
     * and postHandleCall resets it to CALL_IDLE. Every request shares one response LiveData, so
     * this value is how handleResponse tells them apart.
     */
    private int runningCallCode;
    private boolean isEmailSignUp;
    /**
     * Routes CustomerRepository.taskDone: while false it goes to the action stream, and once
     * getCustomerUpdated sets it true it goes to customerUpdateLiveData.
     */
    private boolean isCustomerUpdate;

    private boolean isTrueCallerUsable;
    private TruecallerSDK trueSDKInstance;
    private GoogleSignInClient googleSignInClient;

    /**
     * Values stored in runningCallCode; CALL_IDLE has no case in handleResponse, so a response
     * arriving while idle does nothing.
     */
    private final static int CALL_IDLE = 0;
    private final static int CALL_PHONE_STATUS = 1;
    private final static int CALL_SIGN_UP = 2;
    private final static int CALL_SIGN_IN_OTP = 3;
    private final static int CALL_GENERATE_OTP = 4;
    private final static int CALL_GOOGLE_LOGIN = 5;
    private final static int CALL_GENERATE_OTP_WHATSAPP = 6;


    /**
     * Hilt supplies the two repositories and the Application, but AccountsRepository is taken from
     * its own getInstance with the weak context.
     */
    @Inject
    public AccountsViewModel(Application application,
                             BottomStripRepository bottomStripRepository,
                             CustomerRepository customerRepository) {
        super(application);
        mContext = new WeakReference<>(application);
        smsRetrieverClient = SmsRetriever.getClient(mContext.get());
        this.accountsRepository = AccountsRepository.getInstance(mContext);
        this.customerRepository = customerRepository;
        this.bottomStripRepository = bottomStripRepository;
        toastLiveData = new MutableLiveData<>();
        otpLiveData = new MutableLiveData<>();
        otpTimerLiveData = new MutableLiveData<>();
        customerUpdateLiveData = new MediatorLiveData<>();
        actionMedLiveData = new MediatorLiveData<>();
        isNewCustomerLiveData = new MediatorLiveData<>();
        lastOrderDaysLiveData = new MediatorLiveData<>();
        isCustomerUpdate = false;

        isNewCustomerLiveData.addSource(bottomStripRepository.isNewCustomer(), isNewCustomer -> isNewCustomerLiveData.setValue(isNewCustomer));
        lastOrderDaysLiveData.addSource(bottomStripRepository.getLastOrderDays(), lastOrderDays -> lastOrderDaysLiveData.setValue(lastOrderDays));
        // Every AccountsRepository response goes through handleResponse, and what it means depends
        // on runningCallCode when it arrives.
        actionMedLiveData.addSource(accountsRepository.getResponseMutableLiveData(), (jsonObject) -> handleResponse(jsonObject));
        // Both this observer and the one below read the same taskDone source, and isCustomerUpdate
        // decides which one acts. After acting, each resets the value to null so the result is not
        // handled twice, and the null checks skip that reset value.
        actionMedLiveData.addSource(customerRepository.getTaskDone(), (isDone) -> {
            if (isDone != null && !isCustomerUpdate) {
                // true finishes login through handleGetCustomer, which posts action 4; false posts
                // action 6.
                if (isDone) handleGetCustomer();
                else actionMedLiveData.setValue(6);
                customerRepository.setTaskDoneValue(null);
            }
        });
        customerUpdateLiveData.addSource(customerRepository.getTaskDone(), (isDone) -> {
            if (isDone != null && isCustomerUpdate) {
                customerUpdateLiveData.setValue(isDone);
                customerRepository.setTaskDoneValue(null);
            }
        });
    }

    /**
     * Stores the number for the later OTP, sign-up and sign-in calls, and marks the response as a
     * phone-status result.
     */
    public void checkPhoneStatus(String phone_no) {
        accountsRepository.checkPhoneStatus(phone_no);
        setPhone_no(phone_no);
        runningCallCode = CALL_PHONE_STATUS;
    }

    public void signInWithOTP(String otp) {
        // Only a six-character OTP is sent; anything else shows a toast, hides progress and leaves
        // runningCallCode unchanged.
        if (otp.length() != 6) {
            toastLiveData.setValue("Please enter a valid otp");
            showProgress(false);
            return;
        }
        runningCallCode = CALL_SIGN_IN_OTP;
        accountsRepository.signInWithOTP(phone_no, otp);
    }

    /**
     * Builds the sign-up body from the number stored earlier plus the given name and email, and
     * keeps the map for getSignUpParams.
     */
    public void signUp(String name, String email) {
        signUpParams = new HashMap<>();
        signUpParams.put("phone_no", phone_no);
        signUpParams.put("name", name);
        signUpParams.put("email", email);
        this.otpScreenTextId = -1;
        runningCallCode = CALL_SIGN_UP;
        accountsRepository.signUp(signUpParams);
    }

    /**
     * Starts the SMS retriever right after requesting the OTP, so an incoming code can reach
     * SmsRetrieverListener and then otpLiveData.
     */
    public void generateOTP(String phone_no) {
        setPhone_no(phone_no);
        showProgress(true);
        runningCallCode = CALL_GENERATE_OTP;
        otpScreenTextId = -1;
        accountsRepository.generateOTP(phone_no, true);
        smsRetrieverClient.startSmsRetriever();
    }

    /**
     * meta, auth_token and customer_token are each optional. The tokens default to empty strings
     * and meta to null, which metaCheck reports with a generic toast.
     */
    private void handleResponse(JsonObject jsonObject) {
        Meta meta = null;
        String auth_token = "", customer_token = "";
        if (jsonObject != null) {
            if (jsonObject.has("meta"))
                meta = new Gson().fromJson(jsonObject.get("meta"), Meta.class);
            if (jsonObject.has("auth_token"))
                auth_token = jsonObject.get("auth_token").getAsString();
            if (jsonObject.has("customer_token"))
                customer_token = jsonObject.get("customer_token").getAsString();
        }
        switch (runningCallCode) {
            case CALL_PHONE_STATUS:
                // Phone-status codes: 200 requests an OTP at once and keeps the call marked
                // CALL_GENERATE_OTP, so that response later posts action 3. 201 posts action 3
                // with no text id, and 202 posts action 2 with isEmailSignUp false. A failed check
                // clears the stored number.
                if (metaCheck(meta)) {
                    switch (meta.getCode()) {
                        case 200:
                            otpScreenTextId = R.string.login_with_password;
                            runningCallCode = CALL_GENERATE_OTP;
                            generateOTP(true);
                            break;
                        case 201:
                            otpScreenTextId = -1;
                            postHandleCall();
                            actionMedLiveData.setValue(3);
                            break;
                        case 202:
                            isEmailSignUp = false;
                            postHandleCall();
                            actionMedLiveData.setValue(2);
                            break;
                    }
                } else setPhone_no("");
                break;
            // Sign-up and OTP generation share one outcome: action 3 on a 200 without error, and
            // in every case the call is cleared and progress hidden.
            case CALL_SIGN_UP:
            case CALL_GENERATE_OTP:
                if (metaCheck(meta) && meta.getCode() == 200)
                    actionMedLiveData.setValue(3);
                postHandleCall();
                break;
            // Also reached after a Truecaller profile is sent. On success this branch only clears
            // the call and hands the tokens to getCustomerDetails, leaving progress as it is.
            case CALL_SIGN_IN_OTP:
                if (metaCheck(meta) && meta.getCode() == 200)
                    getCustomerDetails(auth_token, customer_token);
                runningCallCode = CALL_IDLE;
                break;
            // Google login skips metaCheck, so no toast is shown. 405 posts action 2 like an
            // unknown phone but with isEmailSignUp set, and 200 loads the customer. Other codes or
            // a null meta leave the call marked and progress unchanged.
            case CALL_GOOGLE_LOGIN:
                if (meta != null) {
                    if (meta.getCode() == 405) {
                        isEmailSignUp = true;
                        postHandleCall();
                        actionMedLiveData.setValue(2);
                    } else if (meta.getCode() == 200)
                        getCustomerDetails(auth_token, customer_token);
                }
                break;
            // A CALL_GENERATE_OTP_WHATSAPP response only clears the call and progress; no action
            // is posted.
            case CALL_GENERATE_OTP_WHATSAPP:
                postHandleCall();
                break;
        }
    }

    /**
     * Returns true only for a present meta without its error flag. Otherwise it toasts the server
     * message, or a fixed text when meta is null, and hides progress, so callers need not do
     * either on failure.
     */
    private boolean metaCheck(Meta meta) {
        if (meta != null) {
            if (!meta.isError()) {
                LogUtils.verbose("otp resend", "meta true");
                return true;
            }
            toastLiveData.setValue(meta.getMessage());
        } else toastLiveData.setValue("Oops! Something is beyond our control!");
        LogUtils.verbose("otp resend", "meta false");
        showProgress(false);
        return false;
    }

    /**
     * Bottom-strip fetch, address selection and device registration run on a new background
     * thread. Shortcuts and action 4 run on the calling thread, which must be the main thread
     * because LiveData.setValue requires it.
     */
    private void handleGetCustomer() {
        new Thread(() -> {
            getBottomStripData();
            AddressUtils.INSTANCE.selectAddressBasedOnLocation(mContext.get());
            FCMMessagingService.putCustomerDevice(mContext.get());
        }).start();
        generateAppShortcuts();
        this.actionMedLiveData.setValue(4);
    }

    /**
     * The Continuation only supplies the viewModelScope context and ignores the result in
     * resumeWith; completion is observed through CustomerRepository.taskDone in the constructor.
     */
    public void getCustomerDetails(String auth_token, String customer_token) {
        customerRepository.getCustomerDetails(auth_token, customer_token, new Continuation<Unit>() {
            @NonNull
            @Override
            public CoroutineContext getContext() {
                return ViewModelKt.getViewModelScope(AccountsViewModel.this).getCoroutineContext();
            }

            @Override
            public void resumeWith(@NonNull Object o) {
            }
        });
    }

    /**
     * Fetches only when SessionUtil reports a logged-in user; the Continuation only provides
     * viewModelScope's context and drops the result.
     */
    public void getBottomStripData() {
        if(SessionUtil.isUserLoggedIn(mContext.get()))
            bottomStripRepository.getBottomStripDetails(new Continuation<Unit>() {
                @NonNull
                @Override
                public CoroutineContext getContext() {
                    return ViewModelKt.getViewModelScope(AccountsViewModel.this).getCoroutineContext();
                }

                @Override
                public void resumeWith(@NonNull Object o) {
                }
            });
    }

    /**
     * Cancels any running countdown first, so two timers never write to otpTimerLiveData together.
     * The new one runs 30 s with 1 s ticks and posts whole seconds left, for example 29999 ms
     * becomes 29, then 0 on finish.
     */
    public void restartResendOTPTimer() {

        if (countDownTimer != null)
            countDownTimer.cancel();

        countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                otpTimerLiveData.setValue((int) (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                otpTimerLiveData.setValue(0);
            }
        }.start();
    }

    /**
     * true requests an SMS OTP and starts the SMS retriever but leaves runningCallCode to the
     * caller. false marks CALL_GENERATE_OTP_WHATSAPP, whose response only clears progress.
     */
    public void generateOTP(Boolean status) {
        accountsRepository.generateOTP(phone_no, status);
        if (status)
            smsRetrieverClient.startSmsRetriever();
        else runningCallCode = CALL_GENERATE_OTP_WHATSAPP;
    }

    /**
     * setDynamicShortcuts replaces all existing dynamic shortcuts with the track-order entry, then
     * addDynamicShortcuts appends the share one, so this order matters. Each opens SplashActivity
     * with a clear-task flag and an appShortcut extra naming the target. A null ShortcutManager
     * skips both.
     */
    private void generateAppShortcuts() {
        Context context = this.mContext.get();
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        if (shortcutManager != null) {
            ShortcutInfo shortcut1 = new ShortcutInfo.Builder(context, "id2")
                    .setShortLabel(context.getString(R.string.title_track_order))
                    .setIcon(Icon.createWithResource(context, R.drawable.trackorder))
                    .setIntents(new Intent[]{
                            new Intent(Intent.ACTION_MAIN, Uri.EMPTY, context, SplashActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    .putExtra("appShortcut", "trackorder")
                    }).build();

            ShortcutInfo shortcut2 = new ShortcutInfo.Builder(context, "id3")
                    .setShortLabel("Share & Earn")
                    .setIcon(Icon.createWithResource(context, R.drawable.ic_share))
                    .setIntents(new Intent[]{
                            new Intent(Intent.ACTION_MAIN, Uri.EMPTY, context, SplashActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    .putExtra("appShortcut", "share")
                    }).build();

            shortcutManager.setDynamicShortcuts(Collections.singletonList(shortcut1));
            shortcutManager.addDynamicShortcuts(Collections.singletonList(shortcut2));
        }
    }

    /**
     * getResult throws ApiException for a failed sign-in, which is recorded to Crashlytics and
     * hides progress. signOut runs in every case, so googleSignInClient must be set through
     * setGoogleSignInClient beforehand.
     */
    public void handleGoogleSignIn(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            if (account != null) {
                email = account.getEmail();
                runningCallCode = CALL_GOOGLE_LOGIN;
                accountsRepository.googleLogin(account.getIdToken());
            } else showProgress(false);
        } catch (ApiException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            showProgress(false);
        }
        googleSignInClient.signOut();
    }

    /**
     * Lets the screen push any action code into the same stream that responses use.
     */
    public void handleNavigation(int action) {
        actionMedLiveData.setValue(action);
    }

    /**
     * Marks no call in flight and hides progress; a later response then matches no case until a
     * new call is started.
     */
    private void postHandleCall() {
        runningCallCode = CALL_IDLE;
        showProgress(false);
    }

    public LiveData<String> getToastLiveData() {
        return toastLiveData;
    }

    public LiveData<String> getOtpLiveData() {
        return otpLiveData;
    }

    public LiveData<Integer> getAction() {
        return actionMedLiveData;
    }

    public LiveData<Integer> getOtpTimerLiveData() {
        return otpTimerLiveData;
    }

    public LiveData<Boolean> getIsNewCustomerLiveData() {
        return isNewCustomerLiveData;
    }

    /**
     * Not a plain getter: from the first call on, taskDone results go to this LiveData and no
     * longer to the action stream, for the rest of this ViewModel's life.
     */
    public LiveData<Boolean> getCustomerUpdated() {
        isCustomerUpdate = true;
        return customerUpdateLiveData;
    }

    public LiveData<Integer> getLastOrderDaysLiveData() {
        return lastOrderDaysLiveData;
    }

    public String getPhone_no() {
        return phone_no;
    }

    private void setPhone_no(String phone_no) {
        this.phone_no = phone_no;
    }

    public String getEmail() {
        return this.email;
    }

    public HashMap<String, String> getSignUpParams() {
        return signUpParams;
    }

    public boolean isEmailSignUp() {
        return isEmailSignUp;
    }

    public int getOtpScreenTextId() {
        return otpScreenTextId;
    }

    public boolean isTrueCallerUsable() {
        return isTrueCallerUsable;
    }

    public ITrueCallback getTrueSdkCallback() {
        return trueSdkCallback;
    }

    public TruecallerSDK getTrueSDKInstance() {
        return trueSDKInstance;
    }

    /**
     * Reads isUsable once here and caches it for isTrueCallerUsable.
     */
    public void setTrueSDKInstance(TruecallerSDK trueSDKInstance) {
        this.trueSDKInstance = trueSDKInstance;
        this.isTrueCallerUsable = trueSDKInstance.isUsable();
    }

    public GoogleSignInClient getGoogleSignInClient() {
        return googleSignInClient;
    }

    public void setGoogleSignInClient(GoogleSignInClient googleSignInClient) {
        this.googleSignInClient = googleSignInClient;
    }

    /**
     * A shared profile's payload and signature go to truecallerLogin, and the response is handled
     * like an OTP sign-in. Error types 3, 4, 5 and 10 produce the toasts below; other types are
     * only logged.
     */
    private final ITrueCallback trueSdkCallback = new ITrueCallback() {
        @Override
        public void onSuccessProfileShared(@NonNull TrueProfile trueProfile) {
            runningCallCode = CALL_SIGN_IN_OTP;
            accountsRepository.truecallerLogin(trueProfile.payload, trueProfile.signature);
        }

        @Override
        public void onFailureProfileShared(@NonNull TrueError trueError) {
            LogUtils.debug("TrueCaller", trueError.toString());
            switch (trueError.getErrorType()) {
                case 3:
                    toastLiveData.setValue("Incorrect Partner Key");
                    break;
                case 4:
                case 10:
                    toastLiveData.setValue("User Not Verified on Truecaller");
                    break;
                case 5:
                    toastLiveData.setValue("Truecaller App Internal Error");
                    break;
            }
        }

        @Override
        public void onVerificationRequired(@Nullable TrueError trueError) {
            LogUtils.debug("TrueCaller", "Verification Required");
        }
    };

    public BroadcastReceiver getSmsRetrieverListener() {
        return SmsRetrieverListener;
    }

    /**
     * Posts the intent's "otp" extra to otpLiveData; intents without extras are ignored.
     */
    private final BroadcastReceiver SmsRetrieverListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getExtras() != null)
                otpLiveData.setValue(intent.getExtras().getString("otp"));
        }
    };
}
