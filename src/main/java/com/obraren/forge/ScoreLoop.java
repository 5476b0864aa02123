/*
 * ReixaActivity sets it when the terms are accepted, before saving settings.
 */
package com.obraren.forge;

/**
 * Stato della classifica online: abilitata quando l'utente ne ha accettato i termini.
 */
public class ScoreLoop {

    public static boolean enabled = false;
}
