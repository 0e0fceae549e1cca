/*
 * Generic type with four static factories. Each factory creates a new a_2 and calls one method
 * inherited from l on it (e with a resource id, f with a transition, g with a builder, or b with
 * no argument), then returns the result.
 */
package b.f.a;

import androidx.annotation.NonNull;

public final class a_2<TranscodeType> extends l<a_2<TranscodeType>, TranscodeType> {

    @NonNull
    public static <TranscodeType> a_2<TranscodeType> h(int resourceId) {
        return new a_2<TranscodeType>().e(resourceId);
    }

    @NonNull
    public static <TranscodeType> a_2<TranscodeType> i(@NonNull b.f.a.t.m.g_2<? super TranscodeType> transition) {
        return new a_2<TranscodeType>().f(transition);
    }

    @NonNull
    public static <TranscodeType> a_2<TranscodeType> j(@NonNull b.f.a.t.m.j_2.a_2 builder) {
        return new a_2<TranscodeType>().g(builder);
    }

    @NonNull
    public static <TranscodeType> a_2<TranscodeType> k() {
        return new a_2<TranscodeType>().b();
    }
}
