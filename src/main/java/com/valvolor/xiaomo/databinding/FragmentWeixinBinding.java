package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

/**
 * {@code fragment_weixin_.xml} 的视图绑定类。
 *
 * <p>根视图为 {@link LinearLayout}，包含聊天通知列表、无网络占位、无聊天占位以及搜索输入区域。
 *
 * <ul>
 *     <li>{@link #chatNotificationRecorder}：聊天通知列表。</li>
 *     <li>{@link #disconnectText}：断连状态提示文案。</li>
 *     <li>{@link #imageWifi}：网络状态图标。</li>
 *     <li>{@link #layoutNoChat}：无聊天内容时的空态容器。</li>
 *     <li>{@link #layoutNoNetwork}：无网络状态容器。</li>
 *     <li>{@link #progressbarReconnect}：重连进度指示器。</li>
 *     <li>{@link #searchContainer}：搜索输入区域容器。</li>
 *     <li>{@link #searchedText}：搜索输入框。</li>
 * </ul>
 */
public final class FragmentWeixinBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    /**
     * 聊天通知列表。
     */
    @NonNull
    public final RecyclerView chatNotificationRecorder;
    /**
     * 断连状态提示文案。
     */
    @NonNull
    public final TextView disconnectText;
    /**
     * 网络状态图标。
     */
    @NonNull
    public final ImageView imageWifi;
    /**
     * 无聊天内容时的空态容器。
     */
    @NonNull
    public final LinearLayout layoutNoChat;
    /**
     * 无网络状态容器。
     */
    @NonNull
    public final LinearLayout layoutNoNetwork;
    /**
     * 重连进度指示器。
     */
    @NonNull
    public final ProgressBar progressbarReconnect;
    /**
     * 搜索输入区域容器。
     */
    @NonNull
    public final FrameLayout searchContainer;
    /**
     * 搜索输入框。
     */
    @NonNull
    public final EditText searchedText;

    /**
     * Argument order must follow the call in bind. The two LinearLayouts, layoutNoChat and
     * layoutNoNetwork, can be swapped without a compile error but would then show the wrong
     * placeholder.
     */
    private FragmentWeixinBinding(@NonNull LinearLayout root,
                                  @NonNull RecyclerView chatNotificationRecorder,
                                  @NonNull TextView disconnectText,
                                  @NonNull ImageView imageWifi,
                                  @NonNull LinearLayout layoutNoChat,
                                  @NonNull LinearLayout layoutNoNetwork,
                                  @NonNull ProgressBar progressbarReconnect,
                                  @NonNull FrameLayout searchContainer,
                                  @NonNull EditText searchedText) {
        this.root = root;
        this.chatNotificationRecorder = chatNotificationRecorder;
        this.disconnectText = disconnectText;
        this.imageWifi = imageWifi;
        this.layoutNoChat = layoutNoChat;
        this.layoutNoNetwork = layoutNoNetwork;
        this.progressbarReconnect = progressbarReconnect;
        this.searchContainer = searchContainer;
        this.searchedText = searchedText;
    }

    /**
     * 获取根视图。
     *
     * @return 布局文件的最外层控件
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * 由已存在的根 View 创建绑定对象。
     *
     * <p>该方法会根据布局中的 ID 查找并绑定各个子控件。
     *
     * @param rootView 布局文件解析得到的根 View
     * @return 对应的绑定对象
     * @throws NullPointerException 当布局中缺少绑定所需控件时抛出
     */
    @NonNull
    public static FragmentWeixinBinding bind(@NonNull View rootView) {
        // id tracks the current lookup. If the nesting falls through, the exception names the
        // first ID that was not found.
        int id = R.id.chat_notification_recorder;
        RecyclerView chatNotificationRecorder = rootView.findViewById(id);
        if (chatNotificationRecorder != null) {
            id = R.id.disconnect_text;
            TextView disconnectText = rootView.findViewById(id);
            if (disconnectText != null) {
                // The resource ID keeps its own casing, imageWifi, unlike the snake_case IDs
                // around it.
                id = R.id.imageWifi;
                ImageView imageWifi = rootView.findViewById(id);
                if (imageWifi != null) {
                    id = R.id.layout_no_chat;
                    LinearLayout layoutNoChat = rootView.findViewById(id);
                    if (layoutNoChat != null) {
                        id = R.id.layout_no_network;
                        LinearLayout layoutNoNetwork = rootView.findViewById(id);
                        if (layoutNoNetwork != null) {
                            id = R.id.progressbar_reconnect;
                            ProgressBar progressbarReconnect = rootView.findViewById(id);
                            if (progressbarReconnect != null) {
                                // The ID search fills searchContainer and must be a FrameLayout.
                                // Renaming the field leaves the lookup unchanged.
                                id = R.id.search;
                                FrameLayout searchContainer = rootView.findViewById(id);
                                if (searchContainer != null) {
                                    // The ID searched fills searchedText and must be an EditText.
                                    id = R.id.searched;
                                    EditText searchedText = rootView.findViewById(id);
                                    if (searchedText != null) {
                                        // Built only when all eight children exist. A root that is
                                        // not a LinearLayout throws ClassCastException.
                                        return new FragmentWeixinBinding((LinearLayout) rootView, chatNotificationRecorder, disconnectText, imageWifi, layoutNoChat, layoutNoNetwork, progressbarReconnect, searchContainer, searchedText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. id still holds that view's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * 解析 R.layout.fragment_weixin_ 并创建绑定对象。
     *
     * @param inflater 用于解析布局的 LayoutInflater
     * @return 对应的绑定对象
     */
    @NonNull
    public static FragmentWeixinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * 解析布局并创建绑定对象，可选择附加到父容器。
     *
     * @param inflater LayoutInflater 实例
     * @param parent   父容器，attachToParent 为 true 时不能为 null
     * @param attachToParent 是否将解析出的根视图附加到父容器中
     * @return 对应的绑定对象
     */
    @NonNull
    public static FragmentWeixinBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {

        // The layout resource name ends in an underscore, fragment_weixin_. The class name does
        // not.
        View rootView = inflater.inflate(R.layout.fragment_weixin_, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
