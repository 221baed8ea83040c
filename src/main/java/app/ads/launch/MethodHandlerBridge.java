/*
 * Answers string-resource lookups for the method channel, using the Context held in the
 * MultiModeHolder's second field, optionally in a requested locale.
 */
package app.ads.launch;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;
import java.util.Map;

import messaging.CallChannel;

// Method-call handler of a holder's channel; kind 6 answers "flutter/localization" from the context the holder keeps in second.
public final class MethodHandlerBridge implements CallChannel.Handler {
    public final Object target;
    public final int kind;

    public MethodHandlerBridge(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCall(String method, Object arguments, CallChannel.Result result) {
        // The target must be a MultiModeHolder, or this cast throws.
        Context context = (Context) ((MultiModeHolder) target).second;
        // Without a context the call gets no reply at all, not even notImplemented.
        if (context == null) {
            return;
        }
        // Every method name except this one is answered as not implemented.
        if (!"Localization.getStringResource".equals(method)) {
            result.notImplemented();
            return;
        }
        Map<?, ?> args = (Map<?, ?>) arguments;
        Context localContext = context;
        Object locale = args.get("locale");
        // A locale such as en_US becomes the tag en-US. A copy of the configuration set to it
        // yields a separate context, so the original context's configuration stays unchanged.
        if (locale != null) {
            Configuration config = new Configuration(context.getResources().getConfiguration());
            config.setLocale(Locale.forLanguageTag(((String) locale).replace('_', '-')));
            localContext = context.createConfigurationContext(config);
        }
        // The name is looked up in the app's own package. Identifier 0 means no such string, and
        // that is answered as success with null.
        int id = localContext.getResources().getIdentifier((String) args.get("key"), "string", context.getPackageName());
        result.success(id == 0 ? null : localContext.getResources().getString(id));
    }
}
