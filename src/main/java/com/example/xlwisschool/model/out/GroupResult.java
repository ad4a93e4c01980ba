/*
 * Server reply that carries only the state and msg fields it inherits.
 */
package com.example.xlwisschool.model.out;

public class GroupResult extends InvokeResult{
	public GroupResult(){}
}
