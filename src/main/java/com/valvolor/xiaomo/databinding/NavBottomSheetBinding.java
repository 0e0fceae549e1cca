/*
 * Wraps the inflated nav_bottom_sheet layout and keeps a direct, non-null reference to each child
 * view it needs, so callers can reach its buttons, plan containers and text labels without
 * repeated lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * performs every findViewById lookup once, in a fixed order, and either builds the binding or
 * throws with the name of the first id it could not find. The constructor is private, so bind is
 * the only way to create an instance, and all fields are final once it returns. getRoot returns
 * the outer ConstraintLayout that was given to bind.
 */
package com.valvolor.xiaomo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.valvolor.xiaomo.R;

/**
 * Instances are fixed holders: after bind succeeds, every public field points at a view inside the
 * same tree that getRoot returns, and nothing here reassigns or refreshes them.
 */
public final class NavBottomSheetBinding implements ViewBinding {
    
    /**
     * This is the very object passed to bind, cast to ConstraintLayout; it is kept so the host can
     * place it in a window or parent, and it is never looked up by id.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView  btnSimulation;

    @NonNull
    public final TextView  btnStartNavi;

    /**
     * Each container field holds the view whose layout id carries the same suffix, for example
     * constraintLayout_plana for constraintLayoutPlana.
     */
    @NonNull
    public final ConstraintLayout  constraintLayoutPlana;

    @NonNull
    public final ConstraintLayout  constraintLayoutPlanaa;

    @NonNull
    public final ConstraintLayout  constraintLayoutPlanb;

    @NonNull
    public final ConstraintLayout     constraintLayoutPlanc;

    /**
     * The guidelines draw nothing, but bind requires all three, so removing one from the layout
     * makes bind throw for that id.
     */
    @NonNull
    public final Guideline  guideline14;

    @NonNull
    public final Guideline guideline16;

    @NonNull
    public final Guideline guideline9;

    @NonNull
    public final TextView  tvPathPlanning ;

    @NonNull
    public final TextView  tvPlanA;

    @NonNull
    public final TextView      tvPlanAa;

    @NonNull
    public final TextView      tvPlanB;

    @NonNull
    public final TextView      tvPlanC;

    @NonNull
    public final TextView    tvWhenA;

    @NonNull
    public final TextView      tvWhenAa;

    @NonNull
    public final TextView      tvWhenB;

    @NonNull
    public final TextView      tvWhenC;

    @NonNull
    public final TextView      tvWholeA;

    @NonNull
    public final TextView  tvWholeAa;

    @NonNull
    public final TextView   tvWholeB;

    @NonNull
    public final TextView    tvWholeC;

    /**
     * viewPanab and viewPlanbc are typed as plain View, so bind accepts a view of any class for
     * these two ids, while the other fields need their declared class.
     */
    @NonNull
    public final View  viewPanab;

    @NonNull
    public final View  viewPlanbc;

    /**
     * bind must pass arguments in exactly this order. Many of them share the type TextView, so a
     * swapped pair would still compile but wire the wrong view to a field.
     */
    private NavBottomSheetBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull TextView btnSimulation , @NonNull TextView  btnStartNavi,
                                  @NonNull ConstraintLayout  constraintLayoutPlana,
                                  @NonNull ConstraintLayout constraintLayoutPlanaa,
                                  @NonNull ConstraintLayout constraintLayoutPlanb,
                                  @NonNull ConstraintLayout constraintLayoutPlanc,
                                  @NonNull Guideline guideline14,
                                  @NonNull Guideline guideline16, @NonNull Guideline guideline9,
                                  @NonNull TextView  tvPathPlanning ,
                                  @NonNull TextView   tvPlanA,
                                  @NonNull TextView tvPlanAa,
                                  @NonNull TextView tv_plan_b,
                                  @NonNull TextView tv_plan_c,
                                  @NonNull TextView tv_when_a,
                                  @NonNull TextView tv_when_aa,
                                  @NonNull TextView tv_when_b,
                                  @NonNull TextView tv_when_c,
                                  @NonNull TextView tv_whole_a,
                                  @NonNull TextView tv_whole_aa,
                                  @NonNull TextView tv_whole_b,
                                  @NonNull TextView tv_whole_c,
                                  @NonNull View view_panab,
                                  @NonNull View view_planbc) {
        this.root = rootView;
        this.btnSimulation= btnSimulation;
        this.btnStartNavi= btnStartNavi;
        this.constraintLayoutPlana=constraintLayoutPlana;
        this.constraintLayoutPlanaa=constraintLayoutPlanaa;
        this.constraintLayoutPlanb=constraintLayoutPlanb;
        this.constraintLayoutPlanc=constraintLayoutPlanc;

        this.guideline14=guideline14;
        this.guideline16=guideline16;
        this.guideline9=guideline9;
        this.tvPathPlanning=tvPathPlanning;
        this.tvPlanA=tvPlanA;
        this.tvPlanAa=tvPlanAa;
        // From here the parameter names use underscores, but each one still goes to the camel-case
        // field with the same words, for example tv_plan_b to tvPlanB.
        this.tvPlanB=tv_plan_b;
        this.tvPlanC=tv_plan_c;
        this.tvWhenA=tv_when_a;
        this.tvWhenAa=tv_when_aa;
        this.tvWhenB=tv_when_b;
        this.tvWhenC=tv_when_c;
        this.tvWholeA=tv_whole_a;
        this.tvWholeAa=tv_whole_aa;
        this.tvWholeB=tv_whole_b;
        this.tvWholeC=tv_whole_c;
        this.viewPanab=view_panab;
        this.viewPlanbc=view_planbc;
    }

    /**
     * Looks up each required child of rootView by id and returns a binding that holds them. The
     * lookups run in field order and the first null ends the search, so if both tv_plan_b and
     * tv_when_c are absent, only tv_plan_b is reported. rootView must itself be the layout's
     * ConstraintLayout root, or the cast in the return statement throws ClassCastException.
     */
    @NonNull
    public static NavBottomSheetBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        // id is set just before each lookup, so after a break it still holds the id that failed,
        // and the code after the block names that id.
        missingId: {
            id = R.id.btn_simulation;
            TextView btnSimulation = rootView.findViewById(id);
            if (btnSimulation == null) {
                break missingId;
            }

            id = R.id.btn_start_navi;
            TextView btnStartNavi = rootView.findViewById(id);
            if (btnStartNavi == null) {
                break missingId;
            }

            id = R.id.constraintLayout_plana;
            ConstraintLayout constraintLayoutPlana = rootView.findViewById(id);
            if (constraintLayoutPlana == null) {
                break missingId;
            }

            id = R.id.constraintLayout_planaa;
            ConstraintLayout constraintLayoutPlanaa = rootView.findViewById(id);
            if (constraintLayoutPlanaa == null) {
                break missingId;
            }

            id = R.id.constraintLayout_planb;
            ConstraintLayout constraintLayoutPlanb = rootView.findViewById(id);
            if (constraintLayoutPlanb == null) {
                break missingId;
            }

            id = R.id.constraintLayout_planc;
            ConstraintLayout constraintLayoutPlanc = rootView.findViewById(id);
            if (constraintLayoutPlanc == null) {
                break missingId;
            }

            id = R.id.guideline14;
            Guideline guideline14 = rootView.findViewById(id);
            if (guideline14 == null) {
                break missingId;
            }

            id = R.id.guideline16;
            Guideline guideline16 = rootView.findViewById(id);
            if (guideline16 == null) {
                break missingId;
            }

            id = R.id.guideline9;
            Guideline guideline9 = rootView.findViewById(id);
            if (guideline9 == null) {
                break missingId;
            }

            id = R.id.tv_path_planning;
            TextView tvPathPlanning = rootView.findViewById(id);
            if (tvPathPlanning == null) {
                break missingId;
            }

            id = R.id.tv_plan_a;
            TextView tvPlanA = rootView.findViewById(id);


            if (tvPlanA == null) {
                break missingId;
            }

            id = R.id.tv_plan_aa;
            TextView tvPlanAa = rootView.findViewById(id);
            if (tvPlanAa == null) {
                break missingId;
            }

            id = R.id.tv_plan_b;
            TextView tvPlanB   = rootView.findViewById(id);
            if (tvPlanB  == null) {
                break missingId;
            }

            id = R.id.tv_plan_c;
            TextView tvPlanC   = rootView.findViewById(id);
            if (tvPlanC == null) {
                break missingId;
            }

            id = R.id.tv_when_a;
            TextView tvWhenA = rootView.findViewById(id);
            if (tvWhenA == null) {
                break missingId;
            }

            id = R.id.tv_when_aa;
            TextView tvWhenAa = rootView.findViewById(id);
            if (tvWhenAa == null) {
                break missingId;
            }

            id = R.id.tv_when_b;
            TextView tvWhenB = rootView.findViewById(id);
            if (tvWhenB == null) {
                break missingId;
            }

            id = R.id.tv_when_c;
            TextView tvWhenC = rootView.findViewById(id);
            if (tvWhenC == null) {
                break missingId;
            }

            id = R.id.tv_whole_a;
            TextView tvWholeA = rootView.findViewById(id);
            if (tvWholeA == null) {
                break missingId;
            }

            id = R.id.tv_whole_aa;
            TextView tvWholeAa = rootView.findViewById(id);
            if (tvWholeAa == null) {
                break missingId;
            }

            id = R.id.tv_whole_b;
            TextView tvWholeB = rootView.findViewById(id);
            if (tvWholeB == null) {
                break missingId;
            }

            id = R.id.tv_whole_c;
            TextView tvWholeC = rootView.findViewById(id);
            if (tvWholeC == null) {
                break missingId;
            }

            id = R.id.view_panab;
            View viewPanab = rootView.findViewById(id);
            if (viewPanab == null) {
                break missingId;
            }

            id = R.id.view_planbc;
            View viewPlanbc = rootView.findViewById(id);
            if (viewPlanbc == null) {
                break missingId;
            }

            // This is reached only when all 24 lookups returned non-null views. The cast of
            // rootView is checked only at runtime.
            return new NavBottomSheetBinding((ConstraintLayout) rootView, btnSimulation, btnStartNavi,
                    constraintLayoutPlana,constraintLayoutPlanaa,constraintLayoutPlanb,constraintLayoutPlanc,guideline14,
                    guideline16,guideline9, tvPathPlanning, tvPlanA, tvPlanAa,tvPlanB,tvPlanC,tvWhenA,tvWhenAa,
                    tvWhenB,tvWhenC,tvWholeA,tvWholeAa,tvWholeB,tvWholeC,viewPanab,viewPlanbc);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the layout id instead of a raw number. That call can itself throw
        // Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is an unchecked exception, so callers need no throws clause, and an
        // incomplete layout fails when it is bound rather than when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static NavBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the tree is left detached and the caller must attach getRoot()
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so that the inflater returns the layout's own root
        // rather than parent. When a parent is given, it is still used to build the root's layout
        // params.
        View root = inflater.inflate(R.layout.nav_bottom_sheet, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout stored at construction, which is the same view that bind
        // received.
        return root;
    }
}
