/*
 * Pages through every output of the output model and adds one extra page for chirp options after
 * them. Positions below the output count get an OutputConfigurationFragment for that output, and
 * the final position gets an OutputChirpFragment holding the whole model. Titles follow the same
 * split: output names are numbered from one, and the chirp page uses a string resolved once at
 * construction.
 */
package com.norrito.controller.adapters.pager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norrito.R;
import com.norrito.controller.activities.configuration.inputoutput.OutputChirpFragment;
import com.norrito.controller.activities.configuration.inputoutput.OutputConfigurationFragment;

import pl.obdafen.cpxlib.models.inputoutput.OutputModel;

public class OutputConfigurationPagerAdapter extends FragmentPagerAdapter {

    private OutputModel outputModel;
    private String chirpOptions;

    public OutputConfigurationPagerAdapter(Context context,
                                           FragmentManager fragmentManager,
                                           OutputModel outputModel) {
        super(fragmentManager);
        this.outputModel = outputModel;

        chirpOptions = context.getResources().getString(R.string.chirp_options);
    }

    @Override
    public int getCount() {
        // One page more than the outputs: with 3 outputs there are 4 pages, positions 0 to 2 for
        // outputs and 3 for chirp options.
        return outputModel.getOutputs().size() + 1;
    }

    @Override
    public Fragment getItem(int position) {
        if(position < outputModel.getOutputs().size()) {
            OutputConfigurationFragment outputConfigurationFragment = new OutputConfigurationFragment();

            outputConfigurationFragment.setPosition(position);
            outputConfigurationFragment.setOutput(outputModel.getOutputs().get(position));

            return outputConfigurationFragment;
        }

        // Within the page count, only the last position reaches here, so the chirp page is always
        // last.
        OutputChirpFragment outputChirpFragment = new OutputChirpFragment();

        outputChirpFragment.setPosition(position);
        outputChirpFragment.setOutputModel(outputModel);

        return outputChirpFragment;
    }

    @Override
    public String getPageTitle(int position) {
        if(position < outputModel.getOutputs().size()) {
            return outputModel.getOutputs().get(position).getNameWithLineNumber(position + 1);
        }

        return chirpOptions;
    }
}
