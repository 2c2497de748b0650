package com.lanredor.mball.util;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Matrix;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.lanredor.football.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formatting, saved preferences, dialogs, keyboard, SMS, bitmap and date helpers shared by the
 * screens. Dates from the server are "yyyy-MM-dd HH:mm:ss" strings or Unix seconds; amounts are
 * whole numbers written with "." between thousands.
 */
public class Utils {

    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    // preferences

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(NameSpace.SHARED_PREF_CONFIG, Context.MODE_PRIVATE);
    }

    /**
     * A null value removes the key, so a later getString gives null again.
     */
    public static void saveString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return getPreferences(context).getString(key, null);
    }

    public static void saveFloat(Context context, String key, float value) {
        getPreferences(context).edit().putFloat(key, value).apply();
    }

    /**
     * Gives -1 when nothing was saved under the key.
     */
    public static float getFloat(Context context, String key) {
        return getPreferences(context).getFloat(key, -1);
    }

    // numbers and money

    public static String formatNumber(int number) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setGroupingSeparator('.');
        return new DecimalFormat("#,##0", symbols).format(number);
    }

    /**
     * Gives the text back unchanged when it is not a number.
     */
    public static String formatNumber(String number) {
        try {
            return formatNumber((int) Double.parseDouble(number));
        } catch (Exception e) {
            return number;
        }
    }

    /**
     * 500000 gives "500k", 1500000 gives "1.5tr"; text that is not a number comes back unchanged.
     */
    public static String formatMoneyToShort(String money) {
        try {
            double value = Double.parseDouble(money);
            if (value >= 1000000) {
                return formatDecimal(value / 1000000) + "tr";
            }
            if (value >= 1000) {
                return formatDecimal(value / 1000) + "k";
            }
            return formatDecimal(value);
        } catch (Exception e) {
            return money;
        }
    }

    public static String formatMoneyFloatToShort(String money) {
        return formatMoneyToShort(money);
    }

    /**
     * Money in đồng as whole thousands, for a caller that adds "k": "500000" gives "500".
     */
    public static String formatFromFloatToInt(String number) {
        try {
            return String.valueOf((int) (Float.parseFloat(number) / 1000));
        } catch (Exception e) {
            return number;
        }
    }

    private static String formatDecimal(double value) {
        return new DecimalFormat("0.#", new DecimalFormatSymbols(Locale.US)).format(value);
    }

    // dates

    /**
     * "HH:mm dd/MM" of a Unix time in seconds.
     */
    public static String formatDateToShort(int seconds) {
        return new SimpleDateFormat("HH:mm dd/MM", Locale.US).format(new Date(seconds * 1000L));
    }

    public static String formatDateToShort(Integer seconds) {
        return seconds == null ? "" : formatDateToShort(seconds.intValue());
    }

    public static String formatDateToShort(String date) {
        return formatServerDate(date, "HH:mm dd/MM");
    }

    public static String formatDateToMonthDay(String date) {
        return formatServerDate(date, "dd/MM");
    }

    public static String formatDateToHourMinutes(String date) {
        return formatServerDate(date, "HH:mm");
    }

    /**
     * Gives the text back unchanged when it is not a server date.
     */
    private static String formatServerDate(String date, String pattern) {
        if (date == null) {
            return "";
        }
        try {
            Date parsed = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US).parse(date);
            return new SimpleDateFormat(pattern, Locale.US).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * Short Vietnamese name of a Calendar.DAY_OF_WEEK: "CN" for Sunday, "T2" to "T7" for the rest.
     */
    public static String getDayOfWeekStringVn(int dayOfWeek) {
        return dayOfWeek == Calendar.SUNDAY ? "CN" : "T" + dayOfWeek;
    }

    /**
     * Opens a date picker on the view's context and writes the picked date into the view as
     * "yyyy-MM-dd"; without a date the picker starts at today.
     */
    public static void showDatePicker(View view) {
        Calendar today = Calendar.getInstance();
        showDatePicker(view, today.get(Calendar.YEAR), today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH));
    }

    public static void showDatePicker(final View view, int year, int month, int dayOfMonth) {
        new DatePickerDialog(view.getContext(), (picker, y, m, d) ->
                ((TextView) view).setText(String.format(Locale.US, "%04d-%02d-%02d", y, m + 1, d)),
                year, month, dayOfMonth).show();
    }

    // text and views

    /**
     * The part of text between start and end, without the white space at either end (Html.fromHtml
     * leaves line breaks after the last paragraph). Styles are kept.
     */
    public static CharSequence trim(Spanned text, int start, int end) {
        while (start < end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end);
    }

    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // dialogs

    public static void showDialogMessage(Context context, String message) {
        showDialogMessage(context, message, null);
    }

    public static void showDialogMessage(Context context, String message,
                                         DialogInterface.OnDismissListener onDismissListener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.close_alert, null)
                .setOnDismissListener(onDismissListener)
                .show();
    }

    public static void showDialogErrorData(Context context) {
        showDialogMessage(context, context.getString(R.string.error_data));
    }

    public static void showDialogErrorNetwork(Context context) {
        showDialogMessage(context, context.getString(R.string.error_network));
    }

    public static void showDialogErrorMessage(Context context, String message) {
        showDialogMessage(context, message);
    }

    /**
     * Offers the store page when the server names a newer version code than the installed one.
     */
    public static void checkUpdate(final Context context, String updateAndroid) {
        try {
            int latest = Integer.parseInt(updateAndroid);
            int installed = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
            if (latest <= installed) {
                return;
            }
        } catch (Exception e) {
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(R.string.update_available)
                .setPositiveButton(R.string.update, (dialog, which) -> context.startActivity(
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.getPackageName()))))
                .setNegativeButton(R.string.close_alert, null)
                .show();
    }

    // phone numbers and SMS

    public static boolean isViettel(String phoneNumber) {
        return hasPrefix(phoneNumber, "086", "096", "097", "098", "032", "033", "034", "035",
                "036", "037", "038", "039", "0162", "0163", "0164", "0165", "0166", "0167",
                "0168", "0169");
    }

    public static boolean isMobiphone(String phoneNumber) {
        return hasPrefix(phoneNumber, "089", "090", "093", "070", "076", "077", "078", "079",
                "0120", "0121", "0122", "0126", "0128");
    }

    public static boolean isVinaphone(String phoneNumber) {
        return hasPrefix(phoneNumber, "088", "091", "094", "081", "082", "083", "084", "085",
                "0123", "0124", "0125", "0127", "0129");
    }

    /**
     * Numbers written with the country code (84 or +84) are read as starting with 0.
     */
    private static boolean hasPrefix(String phoneNumber, String... prefixes) {
        if (phoneNumber == null) {
            return false;
        }
        String number = phoneNumber.replaceAll("[^0-9]", "");
        if (number.startsWith("84")) {
            number = "0" + number.substring(2);
        }
        for (String prefix : prefixes) {
            if (number.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the SMS app with the message written to the number, for the user to send.
     */
    public static void openSMSApp(Context context, String number, String message) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
        intent.putExtra("sms_body", message);
        context.startActivity(intent);
    }

    // bitmaps

    /**
     * The largest centred circle of the bitmap, transparent outside it.
     */
    public static Bitmap getCroppedBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }

    public static Bitmap getCircledBitmap(Bitmap bitmap) {
        return getCroppedBitmap(bitmap);
    }
}
