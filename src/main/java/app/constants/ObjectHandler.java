package app.constants;

public interface ObjectHandler<T extends CommonHeader> {
    /**
     * The result arrives untyped and callers cast it; only the header type is fixed by T.
     */
    void onResult(Object result,  T header);
}
