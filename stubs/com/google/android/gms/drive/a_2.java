/*
 * Stand-in for Drive (shrunk to a_2) from play-services-drive, which is not usable here: only the
 * file scope that sign-in asks for.
 */
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Scope;

public class a_2 {

    /** The Drive file scope (SCOPE_FILE). */
    public static final Scope e = new Scope("https://www.googleapis.com/auth/drive.file");
}
