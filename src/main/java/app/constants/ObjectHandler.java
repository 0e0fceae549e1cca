/*
 * Callback that receives an untyped result together with a header of type T.
 */
package app.constants;

import app.ui.ids.PrivateMsgHeader;

public interface ObjectHandler<T extends PrivateMsgHeader> {
    void onResult(Object result,  T header);
}
