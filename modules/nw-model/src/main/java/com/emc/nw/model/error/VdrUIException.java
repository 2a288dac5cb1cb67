/*
 * Serializable contract for an exception type that carries a VdrError.
 */
package com.emc.nw.model.error;

import java.io.Serializable;

public interface VdrUIException extends Serializable {

	void setVdrError(VdrError vdrError);

	VdrError getVdrError();

}
