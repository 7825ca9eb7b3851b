package com.libAD;

/** Stand-in for the ad SDK's ad parameters. */
public class ADParam { }
