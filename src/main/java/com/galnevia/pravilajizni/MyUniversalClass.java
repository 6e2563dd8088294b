/*
 * Wraps common actions on one stored Context: sharing plain text, copying to the clipboard, and
 * opening store pages for this package, other packages or a publisher search. Each store method
 * first tries a market: URI and, if no activity can take it, falls back to the matching https
 * store page. GoToMoreAppOne maps a number to one of these store calls, and MoreAppsInfo supplies
 * display rows whose leading number is the same key.
 */
package com.galnevia.pravilajizni;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

public class MyUniversalClass {
    /**
     * Every method starts activities, reads the package name or gets system services through this
     * Context, so it must be valid whenever a method is called.
     */
    Context usingThisContext;
    public MyUniversalClass(Context usingThisContext) {
        this.usingThisContext = usingThisContext;
    }

    /**
     * Sends an ACTION_SEND intent with the text as EXTRA_TEXT, without a chooser, so the system
     * decides how to pick the receiving app.
     */
    public void share_it(String text){
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        usingThisContext.startActivity(intent);
    }

    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    public void copyToClip(String text) {
        // Before API 11 only the older android.text ClipboardManager exists; newer versions use
        // ClipData, which lets the text carry a label.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) usingThisContext.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) usingThisContext.getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("text label",text);
            clipboard.setPrimaryClip(clip);
        }
        // Uses the application context for the toast, so the message does not depend on the
        // lifetime of the stored context.
        Toast.makeText(usingThisContext.getApplicationContext(), "Скопировано в буфер", Toast.LENGTH_SHORT).show();
    }

    public void rateMyApp(){
        try {
            Uri uri = Uri.parse("market://details?id=" + usingThisContext.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            usingThisContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            usingThisContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                            + usingThisContext.getPackageName())));
        }
    }
    public void shareMyApp(){
        // Shares a plain http store link built from this app's own package name, so the receiver
        // gets a link rather than a market: URI.
        share_it("http://play.google.com/store/apps/details?id="
                + usingThisContext.getPackageName());
    }
    /**
     * whichApp is a package name that is put straight into the id query parameter of both URIs.
     */
    public void openMyOtherApp(String whichApp){
        try {
            Uri uri = Uri.parse("market://details?id=" + whichApp);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            usingThisContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            usingThisContext
                    .startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="
                                    + whichApp)));
        }
    }
    public void openMyAllApps(){
        try {
            // Searches the store by publisher; the fallback opens the developer page for the same
            // publisher id.
            Uri uri = Uri.parse("market://search?q=pub:examplepub");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            usingThisContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            usingThisContext
                    .startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/developer?id="
                                    + "examplepub")));
        }

    }

    /*Открывает страницу выбранного приложения в магазине
    * */
    public void GoToMoreAppOne(int appNumber){
        // Numbers 1 to 10 each have a target; any other value falls through the switch and nothing
        // is opened.
        switch (appNumber) {
            case 1:
                this.openMyAllApps();
                break;
            case 2:
                this.openMyOtherApp("mp3.com.sampledev.kazplayer");
                break;
            case 3:
                this.openMyOtherApp("sampledev.com.statusi");
                break;
            case 4:
                this.openMyOtherApp("sampledev.com.sonnik");
                break;
            case 5:
                this.openMyOtherApp("sampledev.com.samorazvitie");
                break;
            case 6:
                this.openMyOtherApp("sampledev.divan_of_xayom1");
                break;
            case 7:
                this.openMyOtherApp("sampledev.com.smsbox");
                break;
            case 8:
                this.openMyOtherApp("com.sampledev.phisocology");
                break;
            case 9:
                this.openMyOtherApp("com.sampledev.pozdravleniya");
                break;
            case 10:
                this.openMyOtherApp("com.sampledev.uspexjizni");
                break;

        }
    }
    /**
     * Each row is "number###title###description"; splitting on ### gives the number to pass to
     * GoToMoreAppOne. Rows use numbers 2 to 10 in no particular order, and number 1, the publisher
     * search, has no row.
     */
    public String[] MoreAppsInfo(){
        return new String[]{"2###kaz player###Онлайн аудио плеер. Можете скачать музыку без регистрации за один клик",
                "9###Поздравления на все случаи###Поздравления на все праздники - это лучший сборник поздравлений для именинника в его день рождения или для любого праздника.",
                "8###Занимательная психология###Большой сборник статей на множество тем, которые связаны с психологией",
                "10###Успех жизни###ольшой сборник советов и идей по управлению своей жизнью, достижению успеха.",
               "3###Статусы на все сулачаи жизни###Все статусы для социальных сетей на ваш вкус",
               "4###Книга сновидений###Можете узнать ваш сон используя это приложение",
                "5###Успех и саморазвите###Хотите быть успешним? То это приложение для вас ",
                "6###Четверостишия Омара Хайяма###Все четверостишия Омара Хайяма в одном",
                "7###СМС БОКС - SMS BOX###Лучшие смс на все случаи"

        };
    }
}
