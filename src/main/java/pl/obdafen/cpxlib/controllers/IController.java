/*
 * Contract for copying settings between a Memory image and a model.
 */
package pl.obdafen.cpxlib.controllers;

import pl.obdafen.cpxlib.memory.Memory;

public interface IController {
	void LoadConfiguration(Memory memory);
	void SaveConfiguration(Memory memory) throws Exception;
}
