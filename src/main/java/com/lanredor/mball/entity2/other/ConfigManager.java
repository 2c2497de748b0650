/*
 * Keeps the charge and withdraw rates in one shared instance that is created on first use.
 * downloadConfig fetches the config without blocking; when the reply passes the error check it
 * turns the percent values into fractions, stores them in the shared instance and saves them to
 * local storage. Otherwise it reloads the saved values. Until that callback runs, the getters
 * return the built-in defaults.
 */
package com.lanredor.mball.entity2.other;

import android.content.Context;

import com.lanredor.mball.api.ConfigAPI;
import com.lanredor.mball.api.Utils;
import com.lanredor.mball.util.MyLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfigManager {
    /**
     * Created lazily by getInstance and then reused, so every caller reads and writes the same
     * rates.
     */
    private static ConfigManager configManager;
    /**
     * Default used until a download succeeds or a saved value is loaded.
     */
    private float chargeRate = 0.8f;
    private float withdrawRate = 0.1f;

    /**
     * The first call creates the instance, and later calls return that same object.
     */
    public static ConfigManager getInstance(){
        if (configManager == null){
            configManager = new ConfigManager();
        }
        return configManager;
    }

    public float getChargeRate() {
        return chargeRate;
    }

    public void setChargeRate(float chargeRate) {
        this.chargeRate = chargeRate;
    }

    public float getWithdrawRate() {
        return withdrawRate;
    }

    public void setWithdrawRate(float withdrawRate) {
        this.withdrawRate = withdrawRate;
    }

    /**
     * Returns at once; the rates change only later, inside the Retrofit callback. The context is
     * used only to read and write the saved rates.
     */
    public static void downloadConfig(Context context){
        ConfigAPI api = ConfigAPI.Builder.build();
        Call<ConfigResponse> call = api.getConfig();
        call.enqueue(new Callback<ConfigResponse>() {
            @Override
            public void onResponse(Call<ConfigResponse> call, Response<ConfigResponse> response) {
                if (Utils.checkNoError(response)){
                    ConfigData configData = response.body().data;
                    // Multiplying by 1f turns the value into a float before the division, so 80
                    // gives 0.8f and not the integer result 0.
                    float chargeRate = configData.chargeRate * 1f / 100;
                    float withdrawRate = configData.withdrawRate * 1f / 100;
                    ConfigManager.getInstance().setChargeRate(chargeRate);
                    ConfigManager.getInstance().setWithdrawRate(withdrawRate);
                    // The values are saved here so that a later failed check can restore them.
                    com.lanredor.mball.util.Utils.saveFloat(context, "SAVED_CHARGE_RATE", chargeRate);
                    com.lanredor.mball.util.Utils.saveFloat(context, "SAVED_WITHDRAW_RATE", withdrawRate);
                    MyLog.log("chargeRate=" + chargeRate + "; withdrawRate = " + withdrawRate);
                }else {
                    // fall back to the rates saved from the last successful download
                    float chargeRate = com.lanredor.mball.util.Utils.getFloat(context, "SAVED_CHARGE_RATE");
                    // A stored value of -1 is taken to mean no saved value, and the current rate
                    // is kept.
                    if (chargeRate != -1){
                        ConfigManager.getInstance().setChargeRate(chargeRate);
                    }
                    float withdrawRate = com.lanredor.mball.util.Utils.getFloat(context, "SAVED_WITHDRAW_RATE");
                    if (withdrawRate != -1){
                        ConfigManager.getInstance().setWithdrawRate(withdrawRate);
                    }
                    MyLog.log("chargeRate=" + chargeRate + "; withdrawRate = " + withdrawRate);
                }
            }

            // A network failure changes no rates and saves nothing, so the values already in
            // memory stay in use.
            @Override
            public void onFailure(Call<ConfigResponse> call, Throwable t) {

            }
        });
    }
}
