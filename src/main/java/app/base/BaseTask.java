/*
 * Joins the shared component base with the Executable contract and leaves execute to subclasses.
 */
package app.base;

import api.Executable;

import common.BaseComponent;

public abstract class BaseTask extends BaseComponent implements Executable {
    public abstract void execute();
}
