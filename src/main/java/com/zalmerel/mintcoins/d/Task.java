/*
 * A single-method unit of work; extending Serializable lets an instance go through Java
 * serialization if its fields allow it.
 */
package com.zalmerel.mintcoins.d;

import java.io.Serializable;

public interface Task extends Serializable {
	public void execute();
}
