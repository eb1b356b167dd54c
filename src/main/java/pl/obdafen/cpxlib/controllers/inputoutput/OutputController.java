/*
 * Copies output settings between device memory and the output model. For each output these are the
 * partition assignments, duration, type index and name; the chirp duration and interval are shared
 * by all outputs. Saving writes straight into the arrays memory returns rather than building new
 * ones.
 */
package pl.obdafen.cpxlib.controllers.inputoutput;

import pl.obdafen.cpxlib.controllers.IController;
import pl.obdafen.cpxlib.memory.Memory;
import pl.obdafen.cpxlib.models.inputoutput.OutputModel;

public class OutputController implements IController {

    private OutputModel model;

    public OutputController(OutputModel model) {
        this.model = model;
    }

    @Override
    public void LoadConfiguration(Memory memory) {
        for (int index = 0; index < model.getOutputs().size(); index++) {
            model.getOutputs().get(index).setPartition1(memory.getDwordParams().getOutputOptions()[index].getP1());
            model.getOutputs().get(index).setPartition2(memory.getDwordParams().getOutputOptions()[index].getP2());

            // Stored duration is divided by 100, and a stored value of 0 or less marks the output
            // bistable; 250 loads as duration 2, not bistable.
            model.getOutputs().get(index).setDuration(memory.getDwordParams().getOutputDuration()[index] / 100L);
            if (memory.getDwordParams().getOutputDuration()[index] > 0)
                model.getOutputs().get(index).setBistable(false);
            else
                model.getOutputs().get(index).setBistable(true);

            model.getOutputs().get(index).setOutputTypeIndex(memory.getByteParams().getOutputTypes()[index]);

            // An empty stored name falls back to "Wyjście" plus the one-based output number.
            if (memory.getStr32Params().getOutputName()[index].length() > 0)
                model.getOutputs().get(index).setName(memory.getStr32Params().getOutputName()[index]);
            else
                model.getOutputs().get(index).setName("Wyjście " + String.valueOf(index + 1));
        }

        // Chirp values are multiplied by 10 on load and divided by 10 on save, so stored 5 loads
        // as 50 and a model value of 55 saves as 5.
        model.setSignalDuration(memory.getDwordParams().getChirpDuration() * 10L);
        model.setDelayBetweenSignals(memory.getDwordParams().getChirpInterval() * 10L);
    }

    @Override
    public void SaveConfiguration(Memory memory) {
        for (int index = 0; index < model.getOutputs().size(); index++) {
            memory.getDwordParams().getOutputOptions()[index].setP1(model.getOutputs().get(index).getPartition1());
            memory.getDwordParams().getOutputOptions()[index].setP2(model.getOutputs().get(index).getPartition2());

            // A bistable output is saved as duration 0, which marks it bistable on the next load;
            // otherwise duration 2 is saved as 200.
            if (model.getOutputs().get(index).getBistable())
                memory.getDwordParams().getOutputDuration()[index] = 0;
            else
                memory.getDwordParams().getOutputDuration()[index] =  model.getOutputs().get(index).getDuration() * 100L;

            memory.getByteParams().getOutputTypes()[index] = model.getOutputs().get(index).getOutputTypeIndex();

            memory.getStr32Params().getOutputName()[index] = model.getOutputs().get(index).getName();
        }

        memory.getDwordParams().setChirpDuration(model.getSignalDuration() / 10L);
        memory.getDwordParams().setChirpInterval(model.getDelayBetweenSignals() / 10L);
    }
}
