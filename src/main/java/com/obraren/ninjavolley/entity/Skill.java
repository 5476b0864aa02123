/*
 * One team skill: a raw value clamped to [0.10, 0.90] that starts at MAX. bonus() turns it into an
 * effective value using the owning team's focus, by different formulas for CPU and human teams.
 */
package com.obraren.ninjavolley.entity;

import com.obraren.forge.Calc;
import com.obraren.ninjavolley.Library;

public class Skill {
	public static final float MIN = 0.10f;
	public static final float MAX = 0.90f;
	
	Team owner;
	private float raw = 0.00f;
	private Library.Loc name;
	
	public Skill(Team owner, Library.Loc name) {
		this.owner = owner;
		this.name = name;
		
		this.raw = MAX;
	}
	
	public String leagueDisplayValue() {
		return String.valueOf((int)(raw * 10));
	}
	
	public String leagueDisplayName() {
		return Library.get(name);
	}
	
	public float bonus() {
		// For a CPU team, raw 0.9 with focus 0.25 gives 0.225; for a human team, raw is ignored
		// and focus 0.25 gives 0.5 + 0.4 × 0.25 = 0.6.
		return (owner.cpu) ? raw * owner.focus : 0.50f + (MAX - 0.50f) * owner.focus;
	}
	
	public float malus() {
		return (1 - this.bonus());
	}
	
	public void set(float val) {
		raw = Calc.enclosed(val, MIN, MAX);
	}
}
