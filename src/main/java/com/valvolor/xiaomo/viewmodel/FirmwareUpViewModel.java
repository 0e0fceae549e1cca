/*
 * Empty ViewModel that adds no state or methods.
 */
package com.valvolor.xiaomo.viewmodel;

import androidx.lifecycle.ViewModel;

public class FirmwareUpViewModel extends ViewModel {

}
