/*
 * Declares an empty FileProvider subclass that inherits all behaviour from the AndroidX
 * FileProvider.
 */
package com.valvolor.xiaomo;

import androidx.core.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
