/*
 * Empty abstract supertype that the Vo value classes extend.
 */
package com.syvaria.model.vo;

public abstract class VoBase {

}
